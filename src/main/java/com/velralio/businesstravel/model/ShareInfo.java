package com.velralio.businesstravel.model;

import java.io.Serializable;

/**
 * Share text block sent with hotels and orders: image, title, text and the link to open.
 */
public class ShareInfo implements Serializable {
    /**
     * All four fields are public, unchecked and null until set; Serializable lets the block travel
     * as an Intent extra.
     */
    public String imageUrl;
    public String title;
    public String content;
    public String shareUrl;
}
