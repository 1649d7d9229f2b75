// Floor reflection: world position and normal for the environment lookup.
attribute vec3 a_position;
attribute vec3 a_normal;
attribute vec2 a_texCoord0;
uniform mat4 u_modelMatrix;
uniform mat4 u_modelViewProjMatrix;
uniform mat3 u_normalMatrix;
varying vec2 v_texCoord0;
varying vec3 v_worldPos;
varying vec3 v_normal;

void main() {
    v_texCoord0 = a_texCoord0;
    v_worldPos = (u_modelMatrix * vec4(a_position, 1.0)).xyz;
    v_normal = normalize(u_normalMatrix * a_normal);
    gl_Position = u_modelViewProjMatrix * vec4(a_position, 1.0);
}
