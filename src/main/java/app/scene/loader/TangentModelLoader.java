/*
 * Loads G3D model files like G3dModelLoader, but after parsing runs TangentGenerator on every
 * mesh, so each vertex carries a tangent before the Model is built from the data.
 */
package app.scene.loader;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.model.data.ModelData;
import com.badlogic.gdx.graphics.g3d.model.data.ModelMesh;
import com.badlogic.gdx.utils.BaseJsonReader;

public class TangentModelLoader extends G3dModelLoader {

    public TangentModelLoader(BaseJsonReader reader) {
        super(reader);
    }

    private void addTangents(ModelData modelData) {
        TangentGenerator tangentGenerator = new TangentGenerator();
        for (ModelMesh mesh : modelData.meshes) {
            tangentGenerator.computeTangents(mesh);
        }
    }

    @Override
    public ModelData loadModelData(FileHandle fileHandle, ModelLoader.ModelParameters parameters) {
        // parameters are not used; the data is parsed straight from the file handle.
        ModelData modelData = parseModel(fileHandle);
        addTangents(modelData);
        return modelData;
    }
}
