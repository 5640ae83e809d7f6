package app.category;

public interface CategoryDialogCallback {
    void onSelect(StreamCatFragment fragment);
}
