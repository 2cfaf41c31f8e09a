/*
 * Gives the most loads one ad source may run at the same time, looked up by its source tag.
 */
package unnamed;

/**
 * 某个广告源同时加载的上限。
 */
interface ConcurrencyLimitProvider {

    int getConcurrencyLimit(String sourceTag);
}
