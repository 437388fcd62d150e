package template;

/**
 * The ad template that fits a sponsorable item. The order of the constants is the order the ad
 * reporting reads by ordinal.
 */
public enum TemplateType
{
    STATION,
    PODCAST,
    EPISODE
}
