// Stand-in for the reader library's book data (com.nurmemet.readbook, obfuscated name g.e.a.f.b, real name
// unknown): the app subclasses it to give the book's text (b()) and the heading shown above every page (e(),
// empty for none); g sets the page settings (made from the Context when never set) and h switches the night
// colours.
package g.e.a.f;

import android.content.Context;

import g.e.a.h.f_2;

public abstract class b {

    private final Context context;
    private f_2 settings;
    private boolean night;

    public b(Context context) {
        this.context = context;
    }

    public abstract String b();

    public abstract String e();

    public void g(f_2 settings) {
        this.settings = settings;
    }

    public void h(boolean night) {
        this.night = night;
    }

    public f_2 getSettings() {
        if (settings == null) {
            settings = new f_2(context);
        }
        return settings;
    }

    public boolean isNight() {
        return night;
    }
}
