/*
 * Supplies view models by fully qualified class name. getHiltViewModelMap maps fifteen class-name
 * strings to SwitchingProvider instances, and each provider's get() builds its view model from
 * repositories and helpers wired out of the shared AppComponent. The constructor gives every
 * provider a fixed index from 0 to 14, and that index alone selects the switch case in get(), so
 * the index, the field holding it and the map key must stay in step. The static helpers build the
 * repository types that several cases reuse.
 */
package app.ui;

import com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel;
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel;
import com.velbevel.devplayer.players.viewmodels.PlayerViewModel;
import com.velbevel.devplayer.viewmodels.AppUpdateViewModel;
import com.velbevel.devplayer.viewmodels.BackUpViewModel;
import com.velbevel.devplayer.viewmodels.CatchUpViewModel;
import com.velbevel.devplayer.viewmodels.EditProfileViewModel;
import com.velbevel.devplayer.viewmodels.ImportViewModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.devplayer.viewmodels.MultiUserViewModel;
import com.velbevel.devplayer.viewmodels.StreamAdapterViewModel;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.ndplayer.viewmodels.AppViewModel;

import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import com.google.common.collect.ImmutableMap;
import app.errors.ThrowableErrorMapper;
import app.epg.DialogHelper;
import app.epg.EpgLoader;
import app.epg.JsonHelper;
import app.epg.M3uParser;
import javax.inject.Provider;
import app.repo.AppRepo;
import app.network.ResponseMapper;
import app.network.ServiceFactory;
import app.repository.ApiRepositoryImp;
import app.repository.AppRepositoryImp;
import app.repository.BackUpRepository;
import app.repository.ExternalPlayerRepo;
import app.repo.ContentResolverSource;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class ViewModelFactory extends ComponentBase {
    public final AppComponent appComponent;
    public SwitchingProvider appUpdateProvider;
    public SwitchingProvider appViewModelProvider;
    public SwitchingProvider autoPlayProvider;
    public SwitchingProvider backUpProvider;
    public SwitchingProvider catchUpProvider;
    public SwitchingProvider editProfileProvider;
    public SwitchingProvider externalPlayerProvider;
    public SwitchingProvider importProvider;
    public SwitchingProvider logProvider;
    public SwitchingProvider movieSeriesProvider;
    public SwitchingProvider multiUserProvider;
    public SwitchingProvider playerProvider;
    public SwitchingProvider ndPlayerProvider;
    public SwitchingProvider streamAdapterProvider;
    public SwitchingProvider streamCatProvider;

    /**
     * Numbers the providers 0 to 14 to match the cases in SwitchingProvider.get(). Renumbering a
     * provider without changing its case makes it build a different view model, and because the
     * cast to T is unchecked the mismatch surfaces as a ClassCastException only where the result
     * is used.
     */
    public ViewModelFactory(AppComponent component, ActivityRetainedComponent retainedComponent) {
        this.appComponent = component;
        this.appUpdateProvider = new SwitchingProvider<>(component, this, 0);
        this.appViewModelProvider = new SwitchingProvider<>(component, this, 1);
        this.autoPlayProvider = new SwitchingProvider<>(component, this, 2);
        this.backUpProvider = new SwitchingProvider<>(component, this, 3);
        this.catchUpProvider = new SwitchingProvider<>(component, this, 4);
        this.editProfileProvider = new SwitchingProvider<>(component, this, 5);
        this.externalPlayerProvider = new SwitchingProvider<>(component, this, 6);
        this.importProvider = new SwitchingProvider<>(component, this, 7);
        this.logProvider = new SwitchingProvider<>(component, this, 8);
        this.movieSeriesProvider = new SwitchingProvider<>(component, this, 9);
        this.multiUserProvider = new SwitchingProvider<>(component, this, 10);
        this.playerProvider = new SwitchingProvider<>(component, this, 11);
        this.ndPlayerProvider = new SwitchingProvider<>(component, this, 12);
        this.streamAdapterProvider = new SwitchingProvider<>(component, this, 13);
        this.streamCatProvider = new SwitchingProvider<>(component, this, 14);
    }

    /**
     * Builds a new ApiRepositoryImp on every call, with its own error mapper, ApiService and
     * ServiceFactory. Only the preferences given to ResponseMapper and the value given to
     * M3uParser come from AppComponent providers.
     */
    public static ApiRepositoryImp buildUseCases(ViewModelFactory factory) {
        ThrowableErrorMapper errorMapper = new ThrowableErrorMapper();
        ApiService apiService = new ApiService();
        // ServiceFactory builds its client per base url (ClientFactory)
        ServiceFactory serviceFactory = new ServiceFactory();
        return new ApiRepositoryImp(errorMapper, apiService, serviceFactory, new ResponseMapper(factory.appComponent.preferencesProvider.get()), new M3uParser(factory.appComponent.playerProvider.get()));
    }

    /**
     * Builds an AppRepo from the image provider, a new ApiService and a ContentResolverSource
     * wrapping the ContentResolver of the application context held by the component's appModule.
     */
    public static AppRepo createContentRepository(ViewModelFactory factory) {
        return new AppRepo(factory.appComponent.imageProvider.get(), new ApiService(), new ContentResolverSource(ApplicationContextModule_ProvideContextFactory.provideContext(factory.appComponent.appModule).getContentResolver()));
    }

    /**
     * The EpgLoader gets its own ApiService and ResponseMapper, separate from the ApiService
     * passed straight to the repository. preferencesProvider is read three times here, so whether
     * those reads return one object depends on that provider.
     */
    public static AppRepositoryImp createUseCases(ViewModelFactory factory) {
        return new AppRepositoryImp(factory.appComponent.parentalDbProvider2.get(), factory.appComponent.dataProvider.get(), factory.appComponent.parentalDbProvider.get(), factory.appComponent.contentProvider.get(), factory.appComponent.settingsProvider.get(), new EpgLoader(factory.appComponent.settingsProvider.get(), new ApiService(), factory.appComponent.preferencesProvider.get(), new ResponseMapper(factory.appComponent.preferencesProvider.get())), new ApiService(), factory.appComponent.preferencesProvider.get());
    }

    @Override
    public final ImmutableMap<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Fifteen entries are expected, one per provider field. Guava's build() rejects duplicate
        // keys, so two view models may share a simple name only when their packages differ, as the
        // two PlayerViewModel keys do.
        ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(15);
        // Keys are class-name strings, so moving or renaming a view model class leaves its key
        // here out of date.
        builder.put("com.velbevel.devplayer.viewmodels.AppUpdateViewModel", this.appUpdateProvider);
        builder.put("com.velbevel.ndplayer.viewmodels.AppViewModel", this.appViewModelProvider);
        builder.put("com.velbevel.devplayer.players.viewmodels.AutoPlayViewModel", this.autoPlayProvider);
        builder.put("com.velbevel.devplayer.viewmodels.BackUpViewModel", this.backUpProvider);
        builder.put("com.velbevel.devplayer.viewmodels.CatchUpViewModel", this.catchUpProvider);
        builder.put("com.velbevel.devplayer.viewmodels.EditProfileViewModel", this.editProfileProvider);
        builder.put("com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel", this.externalPlayerProvider);
        builder.put("com.velbevel.devplayer.viewmodels.ImportViewModel", this.importProvider);
        builder.put("com.velbevel.devplayer.viewmodels.LogViewModel", this.logProvider);
        builder.put("com.velbevel.devplayer.viewmodels.MovieSeriesViewModel", this.movieSeriesProvider);
        builder.put("com.velbevel.devplayer.viewmodels.MultiUserViewModel", this.multiUserProvider);
        builder.put("com.velbevel.devplayer.players.viewmodels.PlayerViewModel", this.playerProvider);
        builder.put("com.velbevel.ndplayer.viewmodels.PlayerViewModel", this.ndPlayerProvider);
        builder.put("com.velbevel.devplayer.viewmodels.StreamAdapterViewModel", this.streamAdapterProvider);
        builder.put("com.velbevel.devplayer.viewmodels.StreamCatViewModel", this.streamCatProvider);
        return builder.build();
    }

    /**
     * Builds one view model per get() call, chosen by index. The unchecked cast to T holds only
     * when the index matches the key this provider is registered under.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final ViewModelFactory factory;
        public final int index;

        public SwitchingProvider(AppComponent component, ViewModelFactory factory, int index) {
            this.component = component;
            this.factory = factory;
            this.index = index;
        }

        @Override
        public final T get() {
            // For example, the CatchUpViewModel key maps to catchUpProvider, which was built with
            // index 4. get() therefore reaches case 4 and returns a CatchUpViewModel holding a new
            // ApiRepositoryImp from buildUseCases and the component's preferences.
            switch (index) {
                case 0:
                    return (T) new AppUpdateViewModel(buildUseCases(factory), AppComponent.createRepository(component), component.preferencesProvider.get());
                case 1:
                    return (T) new AppViewModel(createContentRepository(factory));
                case 2:
                    return (T) new AutoPlayViewModel();
                case 3:
                    // Builds the BackUpRepository inline from several database providers, a new
                    // ApiService and JsonHelper.INSTANCE. Its ContentResolver comes from the same
                    // application context that createContentRepository uses.
                    return (T) new BackUpViewModel(new BackUpRepository(factory.appComponent.parentalDbProvider2.get(), factory.appComponent.dataProvider.get(), factory.appComponent.parentalDbProvider.get(), factory.appComponent.playerProvider.get(), factory.appComponent.dbProvider.get(), new ApiService(), JsonHelper.INSTANCE), component.preferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(factory.appComponent.appModule).getContentResolver());
                case 4:
                    return (T) new CatchUpViewModel(buildUseCases(factory), component.preferencesProvider.get());
                case 5:
                    return (T) new EditProfileViewModel(AppComponent.createRepository(component));
                case 6:
                    return (T) new ExternalPlayerViewModel(new ExternalPlayerRepo(factory.appComponent.dbProvider.get(), new ApiService()), component.preferencesProvider.get());
                case 7: {
                    // Creates the AppRepositoryImp first, so it is constructed before the
                    // ApiRepositoryImp even though it comes second among the constructor
                    // arguments.
                    AppRepositoryImp appRepository = createUseCases(factory);
                    return (T) new ImportViewModel(buildUseCases(factory), appRepository, component.preferencesProvider.get());
                }
                case 8:
                    return (T) new LogViewModel(AppComponent.createRepository(component), component.preferencesProvider.get());
                case 9:
                    // Receives a new ApiRepositoryImp and a new AppRepositoryImp, so it shares
                    // neither repository instance with any other view model.
                    return (T) new MovieSeriesViewModel(buildUseCases(factory), createUseCases(factory), component.preferencesProvider.get());
                case 10:
                    return (T) new MultiUserViewModel(AppComponent.createRepository(component), component.preferencesProvider.get());
                case 11:
                    return (T) new PlayerViewModel(createUseCases(factory), buildUseCases(factory), new DialogHelper(factory.appComponent.parentalDbProvider2.get(), factory.appComponent.preferencesProvider.get()), component.preferencesProvider.get());
                case 12:
                    // The fully qualified name is needed because the devplayer PlayerViewModel is
                    // the one imported; this one takes only an AppRepo.
                    return (T) new com.velbevel.ndplayer.viewmodels.PlayerViewModel(createContentRepository(factory));
                case 13:
                    return (T) new StreamAdapterViewModel();
                case 14:
                    // Builds the same AppRepositoryImp that createUseCases does, but reads the
                    // providers from component, which is the same AppComponent the factory stores
                    // as appComponent.
                    return (T) new StreamCatViewModel(new AppRepositoryImp(component.parentalDbProvider2.get(), component.dataProvider.get(), component.parentalDbProvider.get(), component.contentProvider.get(), component.settingsProvider.get(), new EpgLoader(component.settingsProvider.get(), new ApiService(), component.preferencesProvider.get(), new ResponseMapper(component.preferencesProvider.get())), new ApiService(), component.preferencesProvider.get()), component.preferencesProvider.get(), new DialogHelper(factory.appComponent.parentalDbProvider2.get(), factory.appComponent.preferencesProvider.get()));
                default:
                    // Reached only if a provider has an index outside 0 to 14, which the
                    // constructor never assigns.
                    throw new AssertionError(index);
            }
        }
    }
}
