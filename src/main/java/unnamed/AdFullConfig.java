package unnamed;

import java.util.List;

/** Attribution and launch config as sent by the server (see AdConfigParser.parseFullConfig). */
public class AdFullConfig extends AdInfo2 {
    public int statusCode;
    public boolean hasResult;
    public String channel;
    public String extra;
    public String mdid;
    public boolean activated;
    public boolean logoutRequired;
    public boolean queueWhenLogout;
    public long cacheTime;
    public List<String> positionIds;
    public String posId;
    public String appIdConfig;
    public String extraConfig;
    public boolean autoRefresh;
    public boolean biddingEnabled;
    public boolean cacheEnabled;
    public boolean preloadEnabled;
    public Long timeoutMillis;
    public List<String> tagList;
}
