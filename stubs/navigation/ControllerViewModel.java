package navigation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Stand-in for the navigation library's controller view model (internal there): the per-host store of back-stack
 * view model stores; FACTORY makes one.
 */
public class ControllerViewModel extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ControllerViewModel();
        }
    };
}
