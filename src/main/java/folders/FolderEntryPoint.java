package folders;

/** Hilt entry point (generated-injector shape) of FoldersFragment, which has no injected fields. */
public interface FolderEntryPoint {
    void injectFoldersFragment();
}
