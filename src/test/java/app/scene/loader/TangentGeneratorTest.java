/*
 * Builds a mesh of 32770 vertices whose last three form a single triangle. It checks that
 * TangentGenerator finds those vertices through short indices above 32767, and that it appends a
 * tangent along the triangle's u direction.
 */
package app.scene.loader;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMesh;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMeshPart;

/** Tangents of the normal-mapped scene models, as TangentModelLoader asks for them. */
public class TangentGeneratorTest {

    @Test
    public void aTriangleOnVerticesAbove32767GetsTheTangentAlongItsU() {
        int count = 32770; // indices 32768 and 32769 are stored as negative shorts
        ModelMesh mesh = new ModelMesh();
        mesh.attributes = new VertexAttribute[] { VertexAttribute.Position(), VertexAttribute.Normal(),
                VertexAttribute.TexCoords(0) };
        mesh.vertices = new float[count * 8];
        float[][] corners = { { 0, 0, 0, 0, 0 }, { 1, 0, 0, 1, 0 }, { 0, 1, 0, 0, 1 } }; // x y z u v
        for (int k = 0; k < 3; k++) {
            // Each vertex has 8 floats: position 3, normal 3 and uv 2. The triangle fills vertices
            // 32767 to 32769.
            int o = (count - 3 + k) * 8;
            float[] c = corners[k];
            System.arraycopy(new float[] { c[0], c[1], c[2], 0, 0, 1, c[3], c[4] }, 0, mesh.vertices, o, 8);
        }
        ModelMeshPart part = new ModelMeshPart();
        // The casts wrap: (short) 32768 is -32768. So these indices reach the right vertices only
        // if they are read as unsigned.
        part.indices = new short[] { (short) (count - 3), (short) (count - 2), (short) (count - 1) };
        mesh.parts = new ModelMeshPart[] { part };

        new TangentGenerator().computeTangents(mesh);

        assertEquals(4, mesh.attributes.length);
        // Vertex 32768 sits at x 1 with u 1. Its row is position, normal and uv, then the tangent
        // 1,0,0, because u grows along x.
        int o = (count - 2) * 11; // 8 floats plus the tangent
        assertArrayEquals(new float[] { 1, 0, 0, 0, 0, 1, 1, 0, 1, 0, 0 },
                Arrays.copyOfRange(mesh.vertices, o, o + 11), 1e-6f);
    }
}
