/*
 * Adds a per-vertex tangent to a mesh for normal mapping. For every triangle in each part, it
 * solves the position and UV differences for the direction in which U grows. It adds that
 * direction to the triangle's three vertices. Each sum is then made orthogonal to the vertex
 * normal and normalized. The vertex array is rebuilt with three extra floats per vertex and a
 * Tangent attribute appended, so the index arrays stay valid.
 */
package app.scene.loader;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMesh;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMeshPart;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class TangentGenerator {

    private void readVector2(Vector2 v, float arr[], int i) {
        v.set(arr[i], arr[i + 1]);
    }

    private void readVector3(Vector3 v, float arr[], int i) {
        v.set(arr[i], arr[i + 1], arr[i + 2]);
    }

    private void writeVector3(float arr[], Vector3 v, int i) {
        arr[i] = v.x;
        arr[i + 1] = v.y;
        arr[i + 2] = v.z;
    }

    /**
     * Tangent goes last, so its offset equals the old vertex size and each old vertex can be
     * copied unchanged in front of it.
     */
    private VertexAttribute[] appendTangent(VertexAttribute[] attributes) {
        Array<VertexAttribute> attributes2 = new Array();
        attributes2.addAll(attributes);
        attributes2.add(VertexAttribute.Tangent());
        return attributes2.toArray(VertexAttribute.class);
    }

    public void computeTangents(ModelMesh mesh) {
        final VertexAttributes oldVertexAttributes = new VertexAttributes(mesh.attributes);
        final VertexAttribute[] attr2 = appendTangent(mesh.attributes);
        final VertexAttributes newVertexAttributes = new VertexAttributes(attr2);
        final VertexAttribute newTangentAttr = newVertexAttributes.findByUsage(VertexAttributes.Usage.Tangent);
        // vertexSize is in bytes, 4 per float. For example, position, normal and UV make 8 floats
        // (32 bytes), so 800 floats hold 100 vertices. getOffset below already returns offsets in
        // floats.
        final int numVertex = mesh.vertices.length / (oldVertexAttributes.vertexSize / 4);
        final int vertPosOffset = oldVertexAttributes.getOffset(VertexAttributes.Usage.Position);
        final int texCoordOffset = oldVertexAttributes.getOffset(VertexAttributes.Usage.TextureCoordinates);
        final int normalOffset = oldVertexAttributes.getOffset(VertexAttributes.Usage.Normal);

        final Vector3 v1 = new Vector3();
        final Vector3 v2 = new Vector3();
        final Vector3 v3 = new Vector3();

        final Vector2 w1 = new Vector2();
        final Vector2 w2 = new Vector2();
        final Vector2 w3 = new Vector2();

        Vector3 sdir = new Vector3();
        Vector3 tdir = new Vector3();

        //tangent/bitangent;
        Vector3[] tan=new Vector3[numVertex];
        Vector3[] bitan=new Vector3[numVertex];

        for (int i = 0; i < numVertex; i++) {
            tan[i] = new Vector3();
            bitan[i] = new Vector3();
        }

        //for each triangles,calculate its tangent/bitangent and apply to 3 vertices
        for (ModelMeshPart part : mesh.parts) {

            for (int i = 0; i < (part.indices.length / 3); i++) {
                int index = (i * 3);
                // Indices are shorts; masking with 0xFFFF reads them as unsigned, so a stored -1
                // becomes vertex 65535 rather than a negative index.
                int i1 = part.indices[index] & 0xFFFF;
                int i2 = part.indices[index + 1] & 0xFFFF;
                int i3 = part.indices[index + 2] & 0xFFFF;

                // Float index of each vertex's first component in the old array.
                final int i1v=oldVertexAttributes.vertexSize/4*i1;
                final int i2v=oldVertexAttributes.vertexSize/4*i2;
                final int i3v=oldVertexAttributes.vertexSize/4*i3;
                //  v1=i1.vertex;
                readVector3(v1, mesh.vertices, i1v + vertPosOffset);
                readVector3(v2, mesh.vertices, i2v + vertPosOffset);
                readVector3(v3, mesh.vertices, i3v + vertPosOffset);
                //  w1=i1.texture;
                readVector2(w1, mesh.vertices, i1v + texCoordOffset);
                readVector2(w2, mesh.vertices, i2v + texCoordOffset);
                readVector2(w3, mesh.vertices, i3v + texCoordOffset);

                float x1 = v2.x - v1.x;
                float x2 = v3.x - v1.x;
                float y1 = v2.y - v1.y;
                float y2 = v3.y - v1.y;
                float z1 = v2.z - v1.z;
                float z2 = v3.z - v1.z;

                float s1 = w2.x - w1.x;
                float s2 = w3.x - w1.x;
                float t1 = w2.y - w1.y;
                float t2 = w3.y - w1.y;

                // Determinant of the UV delta matrix; multiplying by its inverse gives the U
                // direction (sdir) and V direction (tdir) in object space. For example, positions
                // (0,0,0), (1,0,0), (0,1,0) with UVs (0,0), (1,0), (0,1) give denom 1, sdir
                // (1,0,0) and tdir (0,1,0).
                float denom = s1 * t2 - s2 * t1;

                //if uv0,uv1 are same,denom will be zero;
                float r = (denom==0 ? 0f : 1.0f / denom);
                sdir.set((t2 * x1 - t1 * x2) * r, (t2 * y1 - t1 * y2) * r, (t2 * z1 - t1 * z2) * r);
                tdir.set((s1 * x2 - s2 * x1) * r, (s1 * y2 - s2 * y1) * r, (s1 * z2 - s2 * z1) * r);

                // Triangles sharing a vertex add their directions together, so the normalization
                // below yields their combined direction.
                tan[i1].add(sdir);
                tan[i2].add(sdir);
                tan[i3].add(sdir);

                bitan[i1].add(tdir);
                bitan[i2].add(tdir);
                bitan[i3].add(tdir);
            }

        }

        //normalize the tangent;
        final Vector3 n = new Vector3();
        final Vector3 t=new Vector3();
        final Vector3 tmp=new Vector3();

        // Tangent has 3 components, so each vertex grows by 3 floats, for example a stride of 8
        // becomes 11.
        float newVertices[]=new float[mesh.vertices.length+newTangentAttr.numComponents*numVertex];

        for(int i=0;i<numVertex;i++){
            int idx=(oldVertexAttributes.vertexSize/4*i);
            //n=normal;
            readVector3(n,mesh.vertices,idx+normalOffset);
            //tangent after Gram-Schmidt normalization;
            t.set(tan[i]);
            tmp.set(n);
            // Subtracts the part of the sum along the normal: n (0,0,1) with sum (1,0,1) gives
            // (1,0,0).
            tmp.scl(n.dot(t));
            t.sub(tmp);
            // A zero result, from no UV contribution or a sum parallel to the normal, stays zero,
            // since nor leaves zero-length vectors unchanged.
            t.nor();

            //copy old verticies to new array;
            final int off2=newVertexAttributes.vertexSize/4*i;
            // Copies the vertex's original floats into its wider slot; the tangent is written
            // right after them.
            System.arraycopy(mesh.vertices,idx,newVertices,off2,oldVertexAttributes.vertexSize/4);
            //copy new tangent to new vertex;
            writeVector3(newVertices,t,off2+newTangentAttr.offset/4);
        }
        //refresh;
        mesh.vertices=newVertices;
        // Vertices and attributes are replaced together so the stride matches the data; the vertex
        // count is unchanged.
        mesh.attributes=attr2;
    }
}
