/*
 * Interface for getting a response, reporting an IOException failure with its call, cancelling and
 * releasing.
 */
package app.net.http;

import java.io.IOException;

import uh.j1_2;
import yh.k_2;

public interface ExchangeListener {
    void cancel();

    j1_2 getResponse();

    void onFailure(k_2 call, IOException e);

    void release();
}
