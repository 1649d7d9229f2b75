/*
 * Supplies ModelBatch with a shader for each renderable. Materials can be tagged with a ShaderType
 * through setShaderType. getShader uses the tagged shader when it can render the renderable.
 * Otherwise it falls back to the lightmap shader, or to a DefaultShader cached by compatibility.
 * The lightmap and reflection shaders are compiled once in the constructor from GLSL file pairs in
 * the given directory.
 */
package app.scene;

import app.render.LightmapShader;
import app.render.EnvironmentShader;
import app.render.ShaderDefaults;
import app.render.ShaderSource;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.ShaderProvider;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class ShaderManager implements ShaderProvider {

	public enum ShaderType {
		SHADER_TYPE_LIGHTMAP, SHADER_TYPE_REFLECTION, SHADER_TYPE_DEFAULT
	}

	private ShaderDefaults defaults;

	private LightmapShader lightmapShader;
	private EnvironmentShader reflectionShader;
	private Array<DefaultShader> defaultShaders;

	private final FileHandle shaderDir;

	/**
	 * One shader type per material; materials with no entry take the fallback path in
	 * chooseShader.
	 */
	private ObjectMap<Material, ShaderType> materialShaders;

	private ShaderSource loadShaderSource(String name) {
		// For "lightmap" this reads lightmap.vertex.glsl and lightmap.fragment.glsl under
		// shaderDir.
		String ver = vertexPath(name);
		String frag = fragmentPath(name);
		FileHandle verFile = resolveFile(ver);
		FileHandle fragFile = resolveFile(frag);
		return new ShaderSource(verFile.readString(), fragFile.readString());
	}

	private Shader pickShader(ShaderType t, Renderable r) {
		Shader s = null;
		switch (t) {
			case SHADER_TYPE_LIGHTMAP: {
				s = lightmapShader;
				break;
			}
			case SHADER_TYPE_REFLECTION: {
				s = reflectionShader;
				break;
			}
			case SHADER_TYPE_DEFAULT: {
				s = findDefaultShader(r);
				break;
			}
		}
		return s;
	}

	private Shader chooseShader(Renderable r) {
		return lightmapShader.canRender(r) ? lightmapShader : findDefaultShader(r);
	}

	private void initShaders() {
		lightmapShader = new LightmapShader(loadShaderSource("lightmap"));
		lightmapShader.init();
		reflectionShader = new EnvironmentShader(loadShaderSource("reflection"), defaults);
		reflectionShader.init();
	}

	public ShaderManager(FileHandle shaderDir) {
		this.shaderDir = shaderDir;
		this.defaultShaders = new Array();// for default-generated materials
		this.materialShaders = new ObjectMap();
		// Must be created before initShaders, which passes it to the reflection shader.
		this.defaults = new ShaderDefaults();
		initShaders();
	}

	private DefaultShader findDefaultShader(Renderable r) {
		// Reuses the first cached shader that accepts the renderable, so a new DefaultShader is
		// compiled only for an incompatible setup.
		for (DefaultShader s : defaultShaders) {
			if (s.canRender(r))
				return s;
		}
		// not found, create new one
		DefaultShader ds = new DefaultShader(r);
		ds.init();
		defaultShaders.add(ds);
		return ds;
	}

	private static String vertexPath(String name) {
		return name + ".vertex.glsl";
	}

	private static String fragmentPath(String name) {
		return name + ".fragment.glsl";
	}

	private FileHandle resolveFile(String filename) {
		return shaderDir.child(filename);
	}

	public void setShaderType(Material m, ShaderType st) {
		if (materialShaders.containsKey(m)) {
			materialShaders.remove(m);
		}
		// A later call for the same material replaces its earlier type.
		materialShaders.put(m, st);
	}

	@Override
	public void dispose() {
		for (DefaultShader s : defaultShaders) {
			s.dispose();
		}
		lightmapShader.dispose();
		reflectionShader.dispose();
	}

	@Override
	public Shader getShader(Renderable renderable) {
		Shader s = null;

		if (!materialShaders.containsKey(renderable.material)) {
			s = chooseShader(renderable);
		} else {
			ShaderType st = materialShaders.get(renderable.material);
			s = pickShader(st, renderable);
			// A tagged shader that rejects this renderable is not used; the lightmap-or-default
			// fallback picks one instead.
			if (!s.canRender(renderable)) {
				s = chooseShader(renderable);
			}
		}
		return s;
	}
}
