package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * A web page's reward ("excitation") request, parsed from its JSON by fastjson.
 */
public class AdModuleExcitationBean implements Serializable {
}
