/*
 * Pairs the vertex and fragment shader source strings that the shaders compile in init.
 */
package app.render;

public class ShaderSource {
	public String vertexSource = null;
	public String fragmentSource = null;

	public ShaderSource(String vertexSource, String fragmentSource) {
		this.vertexSource = vertexSource;
		this.fragmentSource = fragmentSource;
	}
}
