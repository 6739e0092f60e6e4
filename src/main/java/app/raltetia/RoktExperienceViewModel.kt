/*
 * Keeps a RoktExperienceLayout alive across configuration changes by building it once inside a
 * ViewModel. The nested Factory stores every constructor argument, including the event callbacks
 * and image loader. When a ViewModelProvider asks for a view model, the Factory hands these to a
 * new RoktExperienceViewModel, which forwards them unchanged into the layout. Because the layout
 * is built at construction, the inputs it receives are fixed for the lifetime of the view model.
 */
package app.raltetia

import app.event.LayoutEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import coil.ImageLoader
import com.raltetia.roktux.RoktViewState
import com.raltetia.roktux.event.RoktPlatformEvent
import com.raltetia.roktux.di.layout.RoktExperienceLayout

class RoktExperienceViewModel(
    private val experienceResponse: String,
    private val location: String,
    private val startTimeStamp: Long,
    private val onUxEvent: (LayoutEvent) -> Unit,
    private val onPlatformEvent: (List<RoktPlatformEvent>) -> Unit,
    private val onViewStateChange: (RoktViewState) -> Unit,
    private val imageLoader: ImageLoader,
    private val currentOffer: Int,
    private val customStates: Map<String, Int>,
    private val offerCustomStates: Map<String, Map<String, Int>>,
    private val handleUrlByApp: Boolean
) : ViewModel() {
    /**
     * Created once per view model instance, so the same layout object outlives recreation of the
     * hosting UI for as long as the ViewModelStore keeps this view model.
     */
    val layoutComponent = RoktExperienceLayout(
        experienceResponse = experienceResponse,
        location = location,
        startTimeStamp = startTimeStamp,
        onUxEvent = onUxEvent,
        onPlatformEvent = onPlatformEvent,
        onViewStateChange = onViewStateChange,
        imageLoader = imageLoader,
        handleUrlByApp = handleUrlByApp,
        currentOffer = currentOffer,
        customStates = customStates,
        offerCustomStates = offerCustomStates,
    )

    // Factory passing the arguments to the ViewModel constructor
    class Factory(
        private val experienceResponse: String,
        private val location: String,
        private val startTimeStamp: Long,
        private val uxEvent: (LayoutEvent) -> Unit,
        private val platformEvent: (List<RoktPlatformEvent>) -> Unit,
        private val viewStateChange: (RoktViewState) -> Unit,
        private val imageLoader: ImageLoader,
        private val currentOffer: Int,
        private val customStates: Map<String, Int>,
        private val offerCustomStates: Map<String, Map<String, Int>>,
        private val handleUrlByApp: Boolean
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, so
            // such a request also gets a RoktExperienceViewModel.
            if (modelClass.isAssignableFrom(RoktExperienceViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RoktExperienceViewModel(
                    experienceResponse,
                    location,
                    startTimeStamp,
                    uxEvent,
                    platformEvent,
                    viewStateChange,
                    imageLoader,
                    currentOffer,
                    customStates,
                    offerCustomStates,
                    handleUrlByApp = handleUrlByApp
                ) as T
            }
            // Any other requested class is rejected rather than built.
            throw IllegalArgumentException("Unknown ViewModel type")
        }
    }
}
