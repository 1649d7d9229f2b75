#ifdef GL_ES
precision mediump float;
#endif
uniform vec4 u_cameraPosition;
uniform sampler2D u_diffuseTexture;
uniform samplerCube u_environmentMap;
uniform float u_reflection;
varying vec2 v_texCoord0;
varying vec3 v_worldPos;
varying vec3 v_normal;

void main() {
    vec3 view = normalize(v_worldPos - u_cameraPosition.xyz);
    vec4 env = textureCube(u_environmentMap, reflect(view, normalize(v_normal)));
    vec4 base = texture2D(u_diffuseTexture, v_texCoord0);
    gl_FragColor = mix(base, env, u_reflection);
}
