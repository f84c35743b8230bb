/*
 * Shows timeline images in a full-screen swipeable viewer. The activity reads a list of
 * MediaImageParam from the launching intent and passes it to a nested PagerAdapter, which inflates
 * one PhotoView page per item. The activity keeps the toolbar title in step with the selected
 * page. Each page picks one of three paths: a fixed icon for inaccessible or removed images, a
 * preview load followed by a full load, or a direct full load. A background ImageView under the
 * PhotoView shows the placeholder and error icons.
 */
package br.com.welrelia.module.social.timeline.visualizer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityImageVisualizerBinding
import br.com.welrelia.module.social.databinding.ImageViewerItemBinding
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import coil.api.load
import coil.target.Target
import com.github.chrisbanes.photoview.PhotoView

class TimelineImageActivity : AppCompatActivity() {

    companion object {

        /**
         * Intent extra key; its value must be an ArrayList<MediaImageParam> stored in the extras.
         */
        const val IMAGE_MEDIA_PARAMS = "IMAGE_MEDIA_PARAMS"

        /**
         * Optional intent extra key for the zero-based page to open first.
         */
        const val IMAGE_POSITION = "IMAGE_POSITION"
    }

    private lateinit var binding: ActivityImageVisualizerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_visualizer)
        loadToolbar()

        // Pages call Coil's load as soon as the adapter creates them, so Coil is set up before the
        // adapter is attached.
        if (!CoilUtils.isCoilInitialized()) CoilUtils.initializeCoil(applicationContext)

        if (intent.hasExtra(IMAGE_MEDIA_PARAMS)) {
            // The unchecked cast throws if the extra holds another type; when the extra is absent
            // the pager gets no adapter and stays empty.
            val listOfImages = intent.extras?.get(IMAGE_MEDIA_PARAMS) as ArrayList<MediaImageParam>

            binding.viewPager.adapter = SimplePagerAdapter(this, listOfImages)

            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {}
                override fun onPageSelected(position: Int) {
                    // Positions are zero-based, so selecting the third of five images shows "3/5".
                    supportActionBar?.title = getTitle(position, listOfImages.size)
                }
            })

            // The default of 0 is never used here because hasExtra was checked; the title is set
            // directly rather than waiting for a page-change callback.
            if (intent.hasExtra(IMAGE_POSITION)) {
                supportActionBar?.title = getTitle(intent.getIntExtra(IMAGE_POSITION, 0), listOfImages.size)
                binding.viewPager.currentItem = intent.getIntExtra(IMAGE_POSITION, 0)
            } else {
                supportActionBar?.title = getTitle(0, listOfImages.size)
            }
        }
    }


    private fun loadToolbar() {
        setSupportActionBar(binding.toolbar)
        // The black action bar matches the viewer's dark background.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black)))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow acts like the back button and closes the viewer.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * For a single image the title is left blank; otherwise position 0 of 3 gives "1/3".
     */
    private fun getTitle(position: Int, itemsCount: Int): String {
        if (itemsCount == 1) return ""
        return "${position + 1}/${itemsCount}"
    }

    /**
     * Each page's key object is its inflated root view, so isViewFromObject compares by identity
     * and destroyItem removes that same view.
     */
    class SimplePagerAdapter(
        val context: Context,
        val listOfImages: List<MediaImageParam>
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return listOfImages.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): View {

            val binding: ImageViewerItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.image_viewer_item,
                    container,
                    false
                )

            val postImage: PhotoView = binding.postImage

            // The flags are checked in order: inaccessible wins over removed, and removed wins
            // over loaded.
            if (listOfImages[position].inacessible) {

                // The PhotoView is cleared to transparent so the status icon in imageViewBack
                // behind it shows through.
                postImage.load(ColorDrawable(Color.TRANSPARENT))
                binding.imageViewBack.setImageDrawable(
                    postImage.context.resources.getDrawable(
                        R.drawable.ic_img_inacessible_black_100
                    )
                )

            } else if (listOfImages[position].removed) {

                postImage.load(ColorDrawable(Color.TRANSPARENT))
                binding.imageViewBack.setImageDrawable(
                    postImage.context.resources.getDrawable(
                        R.drawable.ic_img_removed_black_100
                    )
                )

            } else if (listOfImages[position].loaded) {
                // When the preview and full URLs match, one full load is enough.
                if (listOfImages[position].urlPreview == listOfImages[position].url) {
                    loadImageDefault(postImage, binding.imageViewBack, listOfImages[position])
                } else {

                    // Show the preview first, then load the full image over it
                    postImage.load(listOfImages[position].urlPreview) {
                        crossfade(true)
                        target(object : Target {

                            override fun onStart(placeholder: Drawable?) {
                                postImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                binding.imageViewBack.setImageDrawable(postImage.context.resources.getDrawable(R.drawable.ic_img_placeholder_100_black))
                            }

                            // After the preview is shown, the full load starts; its onStart clears
                            // the PhotoView and shows the placeholder again, so the preview is
                            // visible only until then.
                            override fun onSuccess(result: Drawable) {
                                postImage.setImageDrawable(result)
                                loadImageDefault(postImage, binding.imageViewBack, listOfImages[position])
                            }

                            // If the preview fails, no full load is attempted and the error icon
                            // stays.
                            override fun onError(error: Drawable?) {
                                postImage.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                binding.imageViewBack.setImageDrawable(postImage.context.resources.getDrawable(R.drawable.ic_img_error_black_100))
                            }
                        })
                    }

                }
            } else {
                // Items not marked loaded go straight to the full URL with no preview step.
                loadImageDefault(postImage, binding.imageViewBack, listOfImages[position])
            }

            // PagerAdapter requires the page to be added to the container here; it fills the pager
            // in both directions.
            container.addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            try {
                // Any exception while removing the page is ignored so teardown continues.
                container.removeView(obj as View?)
            } catch (ignored: Exception) {
            }
        }

        /**
         * Loads mediaImageParam.url through a custom Target, so Coil never sets the drawable
         * itself. imageViewBack works as a status layer: it shows the placeholder while loading,
         * is cleared on success, and shows the error icon on failure.
         */
        fun loadImageDefault(photoView: PhotoView, imageViewBack: ImageView, mediaImageParam: MediaImageParam) {
            photoView.load(mediaImageParam.url) {
                crossfade(true)
                target(object : Target {

                    override fun onStart(placeholder: Drawable?) {
                        photoView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                        imageViewBack.setImageDrawable(photoView.context.resources.getDrawable(R.drawable.ic_img_placeholder_100_black))
                    }

                    override fun onSuccess(result: Drawable) {
                        photoView.setImageDrawable(result)
                        imageViewBack.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                    }

                    override fun onError(error: Drawable?) {
                        photoView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                        imageViewBack.setImageDrawable(photoView.context.resources.getDrawable(R.drawable.ic_img_error_black_100))
                    }
                })
            }
        }
    }
}
