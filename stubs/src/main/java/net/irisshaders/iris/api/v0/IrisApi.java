// Stand-in for Iris's IrisApi: whether a shader pack is in use (asked by TacZ's IrisCompat).
package net.irisshaders.iris.api.v0;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    private boolean shaderPackInUse;

    public static IrisApi getInstance() { return INSTANCE; }

    public boolean isShaderPackInUse() { return shaderPackInUse; }

    /** Selecting a shader pack in Iris's menu, or switching shaders off. */
    public void setShaderPackInUse(boolean inUse) { this.shaderPackInUse = inUse; }
}
