package unnamed;

/**
 * DataModel Class for storing the parsed data
 * */
public final class AppInfo
{
    /**
     * Plain holder filled by AppInfoParser; any field may hold whatever string the feed sent.
     */
    public String name;
    public String url;
    public String iconUrl;
}
