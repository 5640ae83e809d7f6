package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.binding.LoginBinding;
import com.altvmobile.xtream.R;

/**
 * The mapper the data-binding compiler generates for the app (DataBindingUtil creates it): the base
 * adapters' mapper plus the app's own, which gives each data-bound layout its binding class.
 * The app's only data-bound layout is fragment_nigol (LoginFragment, bound to LogViewModel).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new AppDataBinderMapper());
  }

  /** Layout id to binding class for com.altvmobile.xtream. */
  static final class AppDataBinderMapper extends DataBinderMapper {
    private static final String TAG_FRAGMENT_NIGOL = "layout/fragment_nigol_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (layoutId == R.layout.fragment_nigol) {
        Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (TAG_FRAGMENT_NIGOL.equals(tag)) {
          return new LoginBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_nigol is invalid. Received: " + tag);
      }
      return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      return TAG_FRAGMENT_NIGOL.equals(tag) ? R.layout.fragment_nigol : 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
      return InnerBrLookup.sKeys.get(brId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
      List<DataBinderMapper> result = new ArrayList<>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    /** The BR ids: 0 is "_all", 1 the layout's one variable. */
    private static final class InnerBrLookup {
      static final SparseArray<String> sKeys = new SparseArray<>(2);

      static {
        sKeys.put(0, "_all");
        sKeys.put(1, "viewModel");
      }
    }
  }
}
