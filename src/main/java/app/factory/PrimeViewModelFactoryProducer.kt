package app.factory

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.prime.PrimeViewModel

/**
 * Produces the factory of the activity's PrimeViewModel: the model gets the Application from the
 * creation extras.
 */
object PrimeViewModelFactoryProducer : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            PrimeViewModel(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application)
        }
    }
}
