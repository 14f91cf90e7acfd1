/*
 * Declares a two-way mapping: encode turns a D into a P, and decode turns a P into a D.
 */
package app.convert;

public interface Converter<P, D> {
    P encode(D d);

    D decode(P p);
}
