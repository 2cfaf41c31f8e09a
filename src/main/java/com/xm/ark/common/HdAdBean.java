package com.xm.ark.common;

/**
 * One interactive ("hudong") ad as the server describes it: its picture and label, the page its
 * click opens and the address told of the click.
 */
public class HdAdBean {
    private String image;
    private String label;
    private String jumpProtocol;
    private String clickCallbackUrl;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public String getClickCallbackUrl() {
        return clickCallbackUrl;
    }

    public void setClickCallbackUrl(String clickCallbackUrl) {
        this.clickCallbackUrl = clickCallbackUrl;
    }
}
