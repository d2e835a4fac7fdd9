/*
 * Holds the privacy provisions text as a single serializable string field, null until
 * setPrivacy_provisions is called.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class SystemConfig implements Serializable {
    public String getPrivacy_provisions() {
        return privacy_provisions;
    }

    public void setPrivacy_provisions(String privacy_provisions) {
        this.privacy_provisions = privacy_provisions;
    }

    private String privacy_provisions;

}
