/*
 * Empty marker that AdManager posts whenever an ad flow ends or is skipped.
 */
package tai.oneday.reader.ad;

public class AdCloseEvent {
}
