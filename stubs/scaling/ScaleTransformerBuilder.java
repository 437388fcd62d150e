// Stand-in for DiscreteScrollView's ScaleTransformer.Builder (com.yarolegovich:discrete-scrollview),
// which the registry does not serve; written from the app's callers (P4).
package scaling;

import transform.ScaleItemTransformer;

/**
 * Builds a ScaleItemTransformer whose centred item is drawn at maxScale.
 */
public final class ScaleTransformerBuilder {

    public float maxScale = 1.0f;

    public ScaleItemTransformer getTransformer() {
        ScaleItemTransformer transformer = new ScaleItemTransformer();
        transformer.maxMinDiff = maxScale - transformer.minScale;
        return transformer;
    }
}
