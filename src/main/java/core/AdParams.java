/*
 * The parameters type banner adapters take; it adds nothing to AdRequestParams.
 */
package core;

public class AdParams extends AdRequestParams {
    public AdParams(AdListener listener) {
        super(listener);
    }
}
