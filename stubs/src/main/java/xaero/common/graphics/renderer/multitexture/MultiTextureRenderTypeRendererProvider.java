// Stand-in for Xaero's MultiTextureRenderTypeRendererProvider: batching provider handed to element renderers.
package xaero.common.graphics.renderer.multitexture;

public class MultiTextureRenderTypeRendererProvider {
}
