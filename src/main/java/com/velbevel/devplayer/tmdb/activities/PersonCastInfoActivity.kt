/*
 * Shows details of one cast member on screen. A TMDBCastModel read from the intent extra "model"
 * fills the name, department, photo and gender straight away. The view model is then asked for the
 * person's combined credits by id, and its LiveData fills in the biography, birthday and
 * birthplace and shows or hides the progress bar. With no model in the intent, the screen keeps
 * its layout defaults and no request is made.
 */
package com.velbevel.devplayer.tmdb.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevel.devplayer.tmdb.adapter.KnownForAdapter
import com.altvmobile.xtream.R
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.squareup.picasso.Picasso
import app.binding.ActivityPersonCastInfoBinding
import app.ui.ImmersiveBaseActivity
import app.util.ThemeHelper

class PersonCastInfoActivity : ImmersiveBaseActivity() {

    //region get View Model
    private val viewModel: MovieSeriesViewModel by viewModels()
    //endregion

    //region set Binding
    // Binding
    lateinit var binding: ActivityPersonCastInfoBinding
    //endregion

    //region object
    var castModel: TMDBCastModel? = null

    companion object
    {
        const val DEFAULT_ID = 0
    }
    //endregion

    //region on Create
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any views are
        // inflated.
        ThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        binding = ActivityPersonCastInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This is null when the extra is absent, and then both castModel blocks below are skipped.
        castModel = intent.getParcelableExtra("model")

        castModel?.let {
            binding.includeAppBar.titleText.text = it.name
            binding.details.tvName.text = it.name

            // The department text is only replaced when it is non-empty, so the layout's own text
            // otherwise stays.
            if (!it.known_for_department.isNullOrEmpty()) {
                binding.details.tvKnownFor.text =
                    it.known_for_department ?: ""
            }

            if (!it.profile_path.isNullOrEmpty()) {
                // The stored profile_path is appended to a fixed image base URL, so nothing is
                // loaded when the path is empty.
                loadProfileImage("https://image.tmdb.org/t/p/w200/" + it.profile_path)
            }
            showGender(it.gender)
        }

        binding.castRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // Each non-null person result replaces the description, birthday and birthplace texts.
        viewModel.castResponse.observe(this) { person ->
            person?.let {
                binding.tvDescription.text = it.biography
                binding.details.tvDateOfBirth.text = it.birthday
                binding.details.tvPlaceOfBirth.text = it.placeOfBirth
            }
        }
        // A null loading value is treated like false, which hides the bar.
        viewModel.loadingState.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }

        binding.includeAppBar.backIcon.setOnClickListener {
            finish()
        }

        castModel?.let {
            // A null id falls back to 0 before it is passed to the request.
            viewModel.getPersonCombinedCredits(castId = it.id ?: 0)
        }
    }
    //endregion

    //region show Gender
    /**
     * show Gender
     */
    fun showGender(gender: Int?) {
        // Code 2 maps to male and 1 to female, while any other value, null included, clears the
        // text.
        if (gender == 2)
            binding.details.tvGender.text = getString(R.string.male)
        else if (gender == 1)
            binding.details.tvGender.text = getString(R.string.female)
        else
            binding.details.tvGender.text = ""
    }
    //endregion

    //region show Known for
    /**
     * show Known for
     */
    fun showKnownFor(it: String?) {
        if (!it.isNullOrEmpty()) {

            // Splitting "Acting,Directing" gives two entries, and any spaces after the commas are
            // kept.
            val castList = it.split(',')
                .map { cast ->
                    cast
                }.toCollection(ArrayList())
            val castAdapter = KnownForAdapter(this, castList)
            binding.castRecyclerView.adapter = castAdapter
        }
    }
    //endregion

    //region load profile Image
    /**
     * load profile Image
     */
    fun loadProfileImage(image: String?) {
        try {
            if (!image.isNullOrEmpty()) {
                binding.apply {
                    // The same placeholder drawable is shown while loading and on error, and if it
                    // cannot be found the image loads without one.
                    val drawable = ContextCompat.getDrawable(this@PersonCastInfoActivity, R.drawable.placeholder)
                    drawable?.let {
                        Picasso.get().load(image).placeholder(it).error(it).into(tvPoster)
                    } ?: Picasso.get().load(image).into(tvPoster)
                }
            }
        } catch (e: Exception) {
            // Any failure while starting the load is only printed, and the poster stays as it was.
            e.printStackTrace()
        }
    }
    //endregion

    //region on Resume
    override fun onResume() {
        super.onResume()
        // Both ad containers are nullable in the binding, and they are hidden again on every
        // resume.
        binding.rlAds?.visibility = View.GONE
        binding.rlAds2?.visibility = View.GONE
    }
    //endregion
}
