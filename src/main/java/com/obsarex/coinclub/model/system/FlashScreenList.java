/*
 * Wraps a package-access list of FlashScreen items under the key flashscreen, stored and returned
 * by reference.
 */
package com.obsarex.coinclub.model.system;

import java.util.List;

public class FlashScreenList {

    List<FlashScreen> flashscreen;


    public List<FlashScreen> getFlashscreen() {
        return flashscreen;
    }

    public void setFlashscreen(List<FlashScreen> flashscreen) {
        this.flashscreen = flashscreen;
    }
}
