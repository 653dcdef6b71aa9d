/*
 * Shows a shop's QR code image with the shop name, and saves the image to the device when the save
 * row is tapped. The image is loaded with ImageLoader from the "qrcode" extra. On a save, the
 * click handler builds a file name from the image address, shows a loading dialog, and starts
 * downLoadImage, which copies the URL into that file on an AsyncTask. When the download succeeds,
 * onPostExecute posts message 2 to handler. The handler then decodes the file, inserts it into the
 * MediaStore, closes the dialog and asks the media scanner to index the file. tempName_baocun and
 * imagePath are shared between the click handler and handler.
 */
package com.obveren.woshushop.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveren.woshushop.R;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

//店铺二维码
public class StoreEWMActivity extends BaseActivity {

	@InjectView(R.id.layout_saveEWM)
	public LinearLayout layout_saveEWM;

	@InjectView(R.id.image_EWM)
	public ImageView image_EWM;

	@InjectView(R.id.tv_storeName)
	public TextView tv_storeName;

	/**
	 * Null when the caller passed no "qrcode" extra. imagePath is set from it.
	 */
	private String qrcode = "";
	private String storeName = "";

	private Bitmap bitmap;

	// 保存的图片的名字
	private String tempName_baocun;

	// 二维码的地址
	private String imagePath;

	/**
	 * Built during activity construction with no looper argument, so it runs messages on the main
	 * thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only message 2 is acted on. onPostExecute sends it after a download with no error.
			if (msg.what == 2) {
				File file = FileUtils.getFile(tempName_baocun);
				if (imagePath == null || imagePath.length() == 0) {
					file.delete();
				}
				// 这里是压缩, 保存的时候才压缩的
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height. A 400x400 file becomes a 100x100
				// bitmap for the gallery copy, while the downloaded file keeps full size.
				options.inSampleSize = 4;

				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
						options);
				// Inserts the bitmap with an empty title and description.
				MediaStore.Images.Media.insertImage(getContentResolver(),
						bitmap, "", "");
				DialogManager.dimissDialog();
				//通知MediaScanner获取新文件资源，以便在系统图库中产生文件
				StoreEWMActivity.this
						.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.fromFile(new File(file.getPath()))));
				Toast.makeText(StoreEWMActivity.this, "保存成功", Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	@Override
	protected int setLayoutId() {
		return R.layout.store_ewm_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		setToolbarTitle("店铺二维码");
		getToolbar().setNavigationIcon(R.mipmap.ic_back);
		setToolbarTitleTextColor2(getResources().getColor(R.color.white));
		setToolbarBackground2(getResources().getColor(R.color.background_shopblue));
		getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		Intent intent = getIntent();
		qrcode = intent.getStringExtra("qrcode");
		storeName = intent.getStringExtra("storeName");

		ImageLoader.getInstance().displayImage(qrcode, image_EWM, imageOptions);
		tv_storeName.setText(storeName);

		// The save step uses this same address. The click handler checks it again before use.
		imagePath = qrcode;
		layout_saveEWM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Keeps the part from the last "/", slash included, e.g. "a/b/qr.png" gives
				// "/qr.png"; an address without "/" (none yet, e.g. offline) has nothing to save.
				if (imagePath == null || imagePath.lastIndexOf("/") < 0) {
					Toast.makeText(StoreEWMActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					return;
				}
				tempName_baocun = imagePath.substring(
						imagePath.lastIndexOf("/"), imagePath.length());
				File file = FileUtils.getFile(tempName_baocun);
				// This dialog is dismissed on either outcome: in onPostExecute on failure, or in
				// handler on success.
				DialogManager.showLoading(StoreEWMActivity.this);
				downLoadImage(imagePath, file);
			}
		});
	}

	/**
	 * FileOutputStream truncates any existing file with the same name, so saving twice overwrites
	 * the earlier copy.
	 */
	private void downLoadImage(final String imageUrl, final File file) {

		// Every exception is caught inside doInBackground, which then returns it; onPostExecute
		// runs the save step only when the download returned null.
		new AsyncTask() {
			@Override
			protected void onPostExecute(Object o) {
				super.onPostExecute(o);
				if (o != null) {
					DialogManager.dimissDialog();
					Toast.makeText(StoreEWMActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					return;
				}
				// what = 2 is the value handler checks for.
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}

			@Override
			protected Object doInBackground(Object[] params) {
				// Both streams start null so that the finally block closes only the ones that were
				// opened.
				OutputStream fos = null;
				InputStream is = null;
				// 创建一个http客户端
				HttpClient client = new DefaultHttpClient();
				try {
					/**
					 * 图片地址 此处应该是网络的地址
					 */
					HttpGet get = new HttpGet(imageUrl);
					// 执行get方式
					HttpResponse response = client.execute(get);
					// 服务器返回错误时没有图片可存
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						// A non-200 status is turned into an exception, so it takes the same
						// failure path as a network error.
						throw new IOException(response.getStatusLine().toString());
					}
					// 获得图片的二进制流
					is = response.getEntity().getContent();
					// 将二进制流写入文件
					fos = new FileOutputStream(file);
					// 创建byte数组
					byte[] buffer = new byte[5 * 1024];
					int len = 0;
					// 每次读取一块数据写入文件，直到读完
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
					fos.close();

				} catch (Exception e) {
					// The exception becomes o in onPostExecute. The finally block still runs
					// before it is returned.
					return e;
				} finally {
					// 出错时也关闭两个流，并释放连接
					try {
						if (is != null) {
							is.close();
						}
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
					}
					// The connection manager is shut down on both success and failure.
					client.getConnectionManager().shutdown();
				}

				// null means success to onPostExecute.
				return null;
			}
		}.execute();
	}

}
