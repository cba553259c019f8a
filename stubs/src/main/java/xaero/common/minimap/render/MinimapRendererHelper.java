// Stand-in for Xaero's MinimapRendererHelper: drawing helper handed to element renderers.
package xaero.common.minimap.render;

public class MinimapRendererHelper {
}
