/*
 * Empty marker whose arrival clears adDialogOpen in AdActivity and AdFragment.
 */
package tai.oneday.reader.ad;

public class AdDialogCloseEvent {
}
