/*
 * Holds service-name constants. Interface fields are implicitly public static final, so each
 * decrypt call runs once when the interface is initialised, and any implementing class can use the
 * names without qualification.
 */
package com.xm.ark.base.net;

import com.eltaria.callshow.StringDecryptor;

public interface IServerFunName {

    String MAIN_SERVICE = StringDecryptor.decrypt("" );
    String NEWS_SERVICE = StringDecryptor.decrypt("" );
    String SHENCE_SERVICE = StringDecryptor.decrypt("" );
    String CONFIG_SERVICE = StringDecryptor.decrypt("" );
    String ADP_SERVICE = StringDecryptor.decrypt("" );
    String ADP_ASSIST_SERVICE = StringDecryptor.decrypt("" );
    String ACTIVITY = StringDecryptor.decrypt("" );
    String OPEN_SERVICE = StringDecryptor.decrypt("" );
    String CURRENCY_SERVICE = StringDecryptor.decrypt("" );
    String ACCOUNT_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_SDK_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_COMMON_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_ATTRIBUTION_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_DISTRIBUTED_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_PAY_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_SHENCE_SERVICE = StringDecryptor.decrypt("" );

    String COMMERCE_COIN_SERVICE = StringDecryptor.decrypt("" );
    String COMMERCE_OPEN_SERVICE = StringDecryptor.decrypt("" );

    String COMMERCE_CONTENT_SERVICE = StringDecryptor.decrypt("" );

    String COMMERCE_XMUSTANG_SERVICE = StringDecryptor.decrypt("" );

    String COMMERCE_DATA_SERVICE = StringDecryptor.decrypt("" );

    String COMMERCE_LINK_SERVICE = StringDecryptor.decrypt("" );


}
