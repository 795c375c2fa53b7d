package app.messages;

// One row of a unit's drawer: a section title and its icon (-1 for none).
public final class DrawerItem {
    public final String title;
    public final int icon;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
