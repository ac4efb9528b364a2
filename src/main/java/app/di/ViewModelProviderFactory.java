package app.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * The one ViewModelProvider.Factory the screens are given: creates each view model through the
 * provider AppComponent registered for its class.
 */
final class ViewModelProviderFactory implements ViewModelProvider.Factory {

  private final Map<Class<?>, Provider<? extends ViewModel>> viewModels;

  ViewModelProviderFactory(Map<Class<?>, Provider<? extends ViewModel>> viewModels) {
    this.viewModels = viewModels;
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    Provider<? extends ViewModel> provider = viewModels.get(modelClass);
    if (provider == null) {
      throw new IllegalArgumentException("No view model bound for " + modelClass.getName());
    }
    return modelClass.cast(provider.get());
  }
}
