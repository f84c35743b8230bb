package br.com.welrelia.fluiglib.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import br.com.welrelia.fluiglib.R;
import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Esta classe contem a implementação de métodos que comprimem ou convertem
 * imagens para interação com o framework welrelia
 *
 */
public class CompressImage {

	private File imageFile;

	public CompressImage(File imageFile) {
		this.imageFile = imageFile;

	}

	/**
	 * Método responsável por encapsular a imagem em Base64 e comprimi-la ao
	 * tamanho máximo de 1024 px, com a qualidade JPEG indicada ("B" baixa,
	 * "M" média, demais valores alta)
	 * 
	 * @param quality
	 * @return imagem em Base64
	 * @throws Exception
	 */
	public String compressAndEncode64(String quality, Context context) throws IOException, Exception {
		try {
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			bfOptions.inDither = true;
			bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			byte[] imageBinaryByteArray = Functions.getFileBytesArray(imageFile);
			Bitmap imageToEncode = BitmapFactory.decodeByteArray(imageBinaryByteArray, 0, imageBinaryByteArray.length,
					bfOptions);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int oldImageWidth = imageToEncode.getWidth();
			int oldImageHeight = imageToEncode.getHeight();
			int newWidth = 1024;
			int newHeight = 1024;
			if ((oldImageWidth > newWidth) || (oldImageHeight > newHeight)) {
				if (oldImageWidth > oldImageHeight) {
					// Keeps the aspect ratio with integer math: a 4000x3000 image gives height
					// 3000*1024/4000 = 768, so the result is 1024x768.
					newHeight = oldImageHeight * newWidth / oldImageWidth;
				} else {
					// Also covers square images, since equal sides take this branch: 3000x4000
					// gives width 3000*1024/4000 = 768.
					newWidth = oldImageWidth * newHeight / oldImageHeight;
				}
				float scaleWidth = ((float) newWidth) / oldImageWidth;
				float scaleHeight = ((float) newHeight) / oldImageHeight;
				Matrix imageMatrix = new Matrix();
				imageMatrix.postScale(scaleWidth, scaleHeight);
				// Rotation must be added after the scale so the matrix resizes the unrotated
				// pixels, then turns the already scaled result.
				verifyEXIF(imageMatrix);
				imageToEncode = Bitmap.createBitmap(imageToEncode, 0, 0, oldImageWidth, oldImageHeight, imageMatrix,
                        true);
			} else {
				// Small images are copied only when EXIF asks for a turn, which saves building a
				// second bitmap.
				if (needRotate()) {
					Matrix imageMatrix = new Matrix();
					verifyEXIF(imageMatrix);
					imageToEncode = Bitmap.createBitmap(imageToEncode, 0, 0, oldImageWidth, oldImageHeight, imageMatrix,
                            true);
				}
			}
			int compressionQuality = 100;
			// Quality is compared case sensitively, so a null value throws here and anything other
			// than "B" or "M" keeps quality 100.
			if (quality.equals("B")) {
				compressionQuality = 25;
			} else if (quality.equals("M")) {
				compressionQuality = 50;
			}
			imageToEncode.compress(Bitmap.CompressFormat.JPEG, compressionQuality, out);
			// The bitmap is recycled right after compression to release its pixel memory before
			// the Base64 copy is built.
			imageToEncode.recycle();
			byte[] imageByte = out.toByteArray();
			out.close();
			imageByte = Functions.encodeBinaryToBase64(imageByte);
			String imageString = new String(imageByte);
			return imageString;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} catch (Throwable e) {
			System.gc();
			throw new Exception(context.getString(R.string.outOfMemoryErrorMessage));
		}
	}

	/**
	 * Método responsável por converter os bytes de uma imagem em um array de
	 * byte em uma String, sem a necessidade de compressão e sem encapsulamento
	 * para Base64
	 * 
	 * @return imagem em string
	 * @throws Exception
	 */
	public String toStringByteArray(Context context) throws IOException, Exception {
		try {
			byte[] imageByte = Functions.getFileBytesArray(imageFile);
			// ISO-8859-1 maps each byte to one char, so binary image data survives the round trip.
			String imageString = new String(imageByte, StandardCharsets.ISO_8859_1);
			return imageString;
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		} catch (Throwable e) {
			System.gc();
			throw new Exception(context.getString(R.string.outOfMemoryErrorMessage));
		}
	}

	/**
	 * Método responsável por comprimir em 0,5 a imagem do profile para upload
	 * 
	 * @return arquivo convertido, ou o arquivo original em caso de falha
	 */
	public File getImageProfileToUpload(Context context) {
		try {
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			bfOptions.inDither = true;
			bfOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			byte[] imageBinaryByteArray = Functions.getFileBytesArray(imageFile);
			Bitmap imageToEncode = BitmapFactory.decodeByteArray(imageBinaryByteArray, 0, imageBinaryByteArray.length,
					bfOptions);

			/* Compressão */
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Matrix imageMatrix = new Matrix();
			// Halves both sides, so a 2000x1500 photo is saved as 1000x750 before the EXIF
			// rotation is applied.
			imageMatrix.postScale(0.5f, 0.5f);
			verifyEXIF(imageMatrix);
			imageToEncode = Bitmap.createBitmap(imageToEncode, 0, 0, imageToEncode.getWidth(),
					imageToEncode.getHeight(), imageMatrix, true);
			imageToEncode.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			byte[] imageByte = out.toByteArray();

			/* Persistência no cache */
			File photoProfileFolder = new File(CacheManager.getDirToCache(new ConsumerSDK(context)) + "/photoProfile");
			if (!photoProfileFolder.exists()) {
				photoProfileFolder.mkdirs();
			}
			File convertedFile = new File(
					CacheManager.getDirToCache(new ConsumerSDK(context)) + "/photoProfile/temp.jpg");
			// Every call reuses the same temp.jpg, so a later call replaces the file a previous
			// caller received.
			if (convertedFile.exists()) {
				convertedFile.delete();
				convertedFile = new File(CacheManager.getDirToCache(new ConsumerSDK(context)) + "/photoProfile/temp.jpg");
			}
			// The file is opened in append mode, so the delete above is what stops new bytes from
			// being added to an old image.
			FileOutputStream fos = new FileOutputStream(convertedFile, true);
			fos.write(imageByte);
			fos.close();
			return convertedFile;
		} catch (Throwable e) {
			Log.e(CompressImage.class.getSimpleName(),
					CompressImage.class.getSimpleName()
							+ ": Falha no processo de rotação da imagem do profile para upload - " + e.getMessage());

		}
		// Any failure, including running out of memory, falls through to return the unconverted
		// original file.
		return imageFile;
	}

	/**
	 * Método responsável por verificar, pelo EXIF da imagem em sua origem, se
	 * a imagem precisa ser rotacionada
	 * 
	 * @return boolean
	 */
	private boolean needRotate() {
		try {
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			// A missing orientation tag defaults to 1, meaning no rotation.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			// Only the three orientations that verifyEXIF rotates are reported; mirrored
			// orientations return false.
			if ((orientation == 6) || (orientation == 8) || (orientation == 3)) {
				return true;
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Método responsável por executar a rotação da imagem desenhada baseado na
	 * matrix de origem
	 * 
	 * @param imageMatrix
	 */
	public void verifyEXIF(Matrix imageMatrix) {
		int orientation;
		try {
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			Log.i("orientation", "" + orientation);
			if (orientation == 6) {
				imageMatrix.postRotate(90);
			} else if (orientation == 8) {
				// A negative angle turns counterclockwise, which undoes the tag's clockwise
				// offset.
				imageMatrix.postRotate(-90);
			} else if (orientation == 3) {
				imageMatrix.postRotate(180);
			}
		} catch (Exception e) {
			Log.e("Error", "Orientation Error");
			e.printStackTrace();
		}
	}
}
