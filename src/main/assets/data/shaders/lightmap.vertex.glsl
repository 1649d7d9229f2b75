// Lightmap pass: position and the diffuse (lightmap) texture coordinates.
attribute vec3 a_position;
attribute vec2 a_texCoord0;
uniform mat4 u_modelViewProjMatrix;
varying vec2 v_texCoord0;

void main() {
    v_texCoord0 = a_texCoord0;
    gl_Position = u_modelViewProjMatrix * vec4(a_position, 1.0);
}
