/*
 * Renders the picker's gallery grid, turning each ImageAlbum entry into either a media thumbnail
 * or a camera tile that calls back into ImageSelectionActivity. Taps are wired in setUpImageItem.
 * In multi-select mode they toggle the path in selectedImages. In single-select mode they either
 * return a video at once or send an image to CropActivity. Thumbnails load with Coil, from the
 * file for images and from a MediaMetadataRetriever frame for videos. All cells share one
 * LayoutParams object, which updateLayoutParams rewrites on each bind.
 */
package br.com.welrelia.module.social.image.selection

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ImageSelectionItemBinding
import br.com.welrelia.module.social.image.crop.CropActivity
import br.com.welrelia.module.social.timeline.cells.formatMillisToTime
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import coil.Coil
import coil.ImageLoader
import coil.request.LoadRequest
import com.bumptech.glide.request.RequestOptions
import java.io.File
import sdk.welrelia.com.core.logging.LogSdk

class ImageSelectionAdapter(imageAlbumList: ArrayList<ImageAlbum>,
                            val activity: ImageSelectionActivity,
                            private val multiSelect: Boolean,
                            private val isVideo: Boolean) : RecyclerView.Adapter<ImageSelectionAdapter.ImageGalleryViewHolder>() {

    private var mImageAlbumItems: ArrayList<ImageAlbum> = imageAlbumList
    /**
     * Cell height is 120 times the screen density truncated to an int first, e.g. density 2.75
     * becomes 2, giving 240 px.
     */
    private val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            activity.resources.displayMetrics.density.toInt() * 120)
    private val spacing = activity.resources.displayMetrics.density.toInt() * 2
    /**
     * Paths picked so far, in tap order; binding checks it to set the unselected marker and to
     * skip reloading an already picked image.
     */
    val selectedImages = ArrayList<String>()

    class ImageGalleryViewHolder(val binding: ImageSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageGalleryViewHolder {
        val binding = DataBindingUtil.inflate<ImageSelectionItemBinding>(LayoutInflater.from(activity), R.layout.image_selection_item, parent, false)
        return ImageGalleryViewHolder(binding)
    }

    override fun getItemCount(): Int = mImageAlbumItems.size

    override fun onBindViewHolder(holder: ImageGalleryViewHolder, position: Int) {
        val imageItem = mImageAlbumItems[position]
        holder.binding.root.layoutParams = updateLayoutParams(position)

        if (multiSelect) {
            if (imageItem.type == ImageAlbumItemType.ITEM_IMAGE) {
                setUpImageItem(holder, imageItem.path)
                if (!selectedImages.contains(mImageAlbumItems[position].path)) {
                    holder.binding.imageUnselected.visibility = View.VISIBLE
                }
            } else {
                // Any entry whose type is not ITEM_IMAGE is drawn as the camera tile, with both
                // selection markers hidden.
                holder.binding.imageSelector.visibility = View.GONE
                holder.binding.imageUnselected.visibility = View.GONE
                setUpCameraItem(holder.binding.imageGallery)
            }
        } else {
            if (imageItem.type == ImageAlbumItemType.ITEM_IMAGE) {
                setUpImageItem(holder, imageItem.path)
                // In single-select, a path already in selectedImages gets its unselected marker
                // hidden but still taking space (INVISIBLE rather than GONE).
                if (selectedImages.contains(mImageAlbumItems[position].path)) {
                    holder.binding.imageUnselected.visibility = View.INVISIBLE
                }
            } else {
                holder.binding.imageSelector.visibility = View.GONE
                holder.binding.imageUnselected.visibility = View.GONE
                setUpCameraItem(holder.binding.imageGallery)
            }
        }
    }

    override fun onBindViewHolder(holder: ImageGalleryViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun setUpImageItem(holder: ImageGalleryViewHolder, path: String) {
        // The listener captures this cell's path, so each bind replaces it; in multi-select a tap
        // adds or removes the path and swaps the overlay and markers to match.
        holder.binding.imageGallery.setOnClickListener {
            if (multiSelect) {
                if (!selectedImages.contains(path)) {
                    holder.binding.imageGallery.setColorFilter(ContextCompat.getColor(it.context, R.color.overlayTimeline), PorterDuff.Mode.SRC_OVER)
                    holder.binding.imageUnselected.visibility = View.GONE
                    holder.binding.imageSelector.visibility = View.VISIBLE
                    selectedImages.add(path)
                } else {
                    selectedImages.remove(path)
                    holder.binding.imageGallery.clearColorFilter()
                    holder.binding.imageUnselected.visibility = View.VISIBLE
                    holder.binding.imageSelector.visibility = View.GONE
                }
            } else {
                if (isVideo) {
                    // Single-select video ends the picker at once: the path joins selectedImages
                    // and the intent from PublishActivity.setImagesPath becomes the RESULT_OK
                    // result.
                    selectedImages.add(path)
                    val intent = PublishActivity.setImagesPath(activity, selectedImages)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    // Images are cropped first; the crop screen receives the path under IMAGE_PATH
                    // and its result returns to the activity under CROP_REQUEST_CODE.
                    val intent = Intent(activity, CropActivity::class.java)
                    intent.putExtra(ImageSelectionConstants.IMAGE_PATH, path)
                    activity.startActivityForResult(intent, ImageSelectionConstants.CROP_REQUEST_CODE)
                }
            }
        }

        if (isVideo) {
            val mediaRetriever = MediaMetadataRetriever()
            try {
                mediaRetriever.setDataSource(holder.itemView.context, Uri.parse(path))
                // The duration arrives as a millisecond string; a null or non-numeric value throws
                // here and lands in the RuntimeException catch, so no time label is set.
                val timeInMilis = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt()
                // getFrameAtTime takes microseconds, so 10 times the millisecond duration is one
                // hundredth of the clip: a 60000 ms video is sampled at 600000 µs (0.6 s), snapped
                // to the nearest sync frame.
                val frame = mediaRetriever.getFrameAtTime(10 * timeInMilis.toLong(), MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                if (frame != null) {
                    val imageLoader: ImageLoader = Coil.imageLoader(holder.binding.imageGallery.context)
                    val request = LoadRequest.Builder(holder.binding.imageGallery.context)
                            .data(frame)
                            .target(holder.binding.imageGallery)
                            .crossfade(true)
                            .apply { RequestOptions.centerCropTransform() }
                            .size(500, 500)
                            .build()
                    imageLoader.execute(request)
                }
                holder.binding.videoTime.text = formatMillisToTime(timeInMilis.toLong())
                holder.binding.videoTimeGroup.visibility = View.VISIBLE
            } catch (e: RuntimeException) {
                LogSdk.Log.e(e.message.toString(), e)
            } finally {
                mediaRetriever.release()
            }
        } else {
            // A path already selected is not reloaded, so its current drawable and video-time
            // visibility stay as they are.
            if (!selectedImages.contains(path)) {
                holder.binding.videoTimeGroup.visibility = View.GONE
                val imageLoader: ImageLoader = Coil.imageLoader(holder.binding.imageGallery.context)
                val request = LoadRequest.Builder(holder.binding.imageGallery.context)
                        .data(File(path))
                        .target(holder.binding.imageGallery)
                        .crossfade(false)
                        .apply { RequestOptions.centerCropTransform() }
                        .size(500, 500)
                        .build()
                imageLoader.execute(request)
            }
        }
    }

    private fun setUpCameraItem(imageView: ImageView) {
        // The camera tile shows the icon centered on black, scaled down only if larger than the
        // cell; a tap calls the activity's callCamera.
        imageView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.black))
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_camera))
        imageView.setOnClickListener { activity.callCamera() }
    }

    // Only the middle column of the grid gets horizontal spacing
    private fun updateLayoutParams(position: Int): ViewGroup.LayoutParams {
        layoutParams.apply {
            // With 3 columns, position 4 gives (4+3)%3 = 1 and 5%3 = 2, neither zero, so it gets
            // spacing on both sides; positions 3 and 5 each hit zero and get none.
            val leftExtremity = (position + ImageSelectionConstants.GRID_NUMBER_OF_COLUMNS) % ImageSelectionConstants.GRID_NUMBER_OF_COLUMNS == 0
            val rightExtremity = ((position + 1) % ImageSelectionConstants.GRID_NUMBER_OF_COLUMNS) == 0
            if (leftExtremity || rightExtremity) {
                leftMargin = 0
                rightMargin = 0
            } else {
                leftMargin = spacing
                rightMargin = spacing
            }
        }
        return layoutParams
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so RecyclerView only recycles
        // a holder back into the same position.
        return position
    }
}
