/*
 * Runs the last registration step, which collects owner name, password and shop name, plus an
 * optional shop picture, and submits them with the token from the starting intent. onCreate reads
 * the token and wires focus highlighting and click handlers. The picture path goes
 * changeStorePicture, then the camera or album, then onActivityResult, then the crop, then
 * setPic2View. setPic2View saves a PNG to one fixed file and uploads that file's bytes, and a
 * successful upload stores the returned URL in avatar, which doneRegister sends. When registration
 * succeeds, the screen sets is_login, opens MainActivity and closes itself and the earlier
 * registration screen. The camera output, the saved crop and the upload all share the single file
 * picPath + tempName.
 */
package com.obveren.woshushop.ui.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.params.AvatarBean;
import com.obveren.woshushop.bean.params.RegisterDoneBean;
import com.obveren.woshushop.bean.result.StoreAvatarInfo;
import com.obveren.woshushop.manage.DialogManager;
import com.obveren.woshushop.module.user.UserInfoDao;
import com.obveren.woshushop.ui.activity.BaseActivity;
import com.obveren.woshushop.ui.activity.MainActivity;
import com.obveren.woshushop.ui.widget.CircleImageView;
import com.obveren.woshushop.utils.FileUtils;
import com.obveren.woshushop.utils.HttpCommonUtils;
import com.obveren.woshushop.utils.LoggerUtils;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RegisterDoneActivity extends BaseActivity {

    @InjectView(R.id.rl_register_phone_done_layout)
    public RelativeLayout rlRegisterDonelayout;
    @InjectView(R.id.rl_register_done_pass_layout)
    public RelativeLayout rlRegisterDonePassLayout;
    @InjectView(R.id.et_register_done_phone)
    public EditText etDoneName;
    @InjectView(R.id.et_register_done_pass)
    public EditText etDonePass;
    @InjectView(R.id.btn_register_done_next)
    public Button btnDone;
    @InjectView(R.id.et_register_done_code)
    public EditText etInviteCode;
    @InjectView(R.id.rl_register_done_code_layout)
    public RelativeLayout inviteLayout;
    @InjectView(R.id.imageview_register_done_code)
    public ImageView imageInvite;
    @InjectView(R.id.imageview_phone_register_done)
    public ImageView imageUserName;
    @InjectView(R.id.imageview_register_done_pass)
    public ImageView imageDonePass;
    @InjectView(R.id.image_storePicture)
    public CircleImageView image_storePicture;
    private Intent mIntent;
    /**
     * Filled from the "token" extra in onCreate and sent as _t with both the registration and the
     * avatar requests. It stays null if the extra is absent.
     */
    private String mToken;

    /**
     * Relative directory; FileUtils.getFile and FileUtils.creatDirection take it as given, while
     * takePicture prefixes FileUtils.sdCardPath itself.
     */
    private String picPath="/WOSHUSHOP/pic/";
    /* 请求识别码 */
    private static final int REQUEST_TAKE_PICTURE = 0x000000;
    private static final int REQUEST_SELECT_ALBUM=1;
    private static final int REQUEST_CUTTING=2;
    private String avatar;//存储图片的url地址
    /**
     * One fixed name, reused for the camera output and the saved crop, so each new picture
     * overwrites the previous one.
     */
    private String tempName="111111.png";

    @Override
    protected int setLayoutId() {
        return R.layout.register_done;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are null until this call, so every listener set below depends on it
        // running first.
        ButterKnife.inject(this);
        setToolbarTitle("完成注册");
        getToolbar().setNavigationIcon(R.mipmap.ic_back2);
        mIntent=getIntent();
        if(mIntent!=null){
            mToken=mIntent.getStringExtra("token");
        }
        // Each of the three inputs swaps its own layout background and icon between a highlighted
        // and a normal pair as focus enters or leaves.
        etDoneName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    rlRegisterDonelayout.setBackgroundResource(R.drawable.login_red_bg);
                    imageUserName.setImageResource(R.mipmap.name_high);
                }else {
                    rlRegisterDonelayout.setBackgroundResource(R.drawable.input_normal);
                    imageUserName.setImageResource(R.mipmap.name_nomal);
                }
            }
        });
        etDonePass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    rlRegisterDonePassLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imageDonePass.setImageResource(R.mipmap.password_select);
                }else {
                    rlRegisterDonePassLayout.setBackgroundResource(R.drawable.input_normal);
                    imageDonePass.setImageResource(R.mipmap.password);
                }
            }
        });
        etInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inviteLayout.setBackgroundResource(R.drawable.login_red_bg);
                    imageInvite.setImageResource(R.mipmap.shop_shen);
                }else {
                    inviteLayout.setBackgroundResource(R.drawable.input_normal);
                    imageInvite.setImageResource(R.mipmap.shop_light);
                }
            }
        });
        // Stays "" until an upload succeeds. doneRegister sends whatever value it holds at the
        // moment of the tap, so tapping before the upload callback arrives registers with "".
        avatar="";  //初始设置头像url地址为空，如果上传成功，将有值
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneRegister();//注册next跳转
            }
        });
        image_storePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeStorePicture();
            }
        });
    }

    /**
     * Checks name, then password, then shop name, and shows a toast for the first empty one and
     * stops. Because values are trimmed, whitespace-only input counts as empty; for example, a
     * name of "  " gives the 请输入姓名 toast and sends nothing.
     */
    private void doneRegister() {
        if (etDoneName.getText().toString().trim().equalsIgnoreCase("")){
            showToast("请输入姓名");
        } else if (etDonePass.getText().toString().trim().equalsIgnoreCase("")){
            showToast("请输入密码");
        } else if(etInviteCode.getText().toString().trim().equalsIgnoreCase("")){
            showToast("商户名");
        }else {
            String userName=etDoneName.getText().toString().trim();
            String pass=etDonePass.getText().toString().trim();
            String shop=etInviteCode.getText().toString().trim();
            RegisterDoneBean doneBean=new RegisterDoneBean();
            // _v is fixed to "b"; the remaining fields carry the trimmed inputs, the token and the
            // current avatar URL.
            doneBean.set_v("b");
            doneBean.set_t(mToken);
            doneBean.setOwner(userName);
            doneBean.setPassword(pass);
            doneBean.setName(shop);
            doneBean.setAvatar(avatar);
            LoggerUtils.e("avatar:"+avatar);
            // The loading dialog opened here is dismissed by each of the three callbacks, so any
            // new callback branch must dismiss it too.
            DialogManager.showLoading(this);
            HttpCommonUtils.httpPut(this, "shop/reg2?_s=1", doneBean, "完成注册", new HttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    DialogManager.dimissDialog();
                    // commit writes synchronously before MainActivity starts, so is_login is
                    // already true when the next screen reads preferences.
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putBoolean("is_login",true);
                    editor.commit();
                    Intent intent=new Intent(RegisterDoneActivity.this,MainActivity.class);
                    startActivity(intent);
                    RegisterDoneActivity.this.finish();
                    // Also closes the first registration screen through its static reference, so
                    // back does not return into the sign-up flow; the reference is null once that
                    // screen is gone.
                    if (RegisterActivity.register_1 != null) {
                        RegisterActivity.register_1.finish();
                    }
                }

                @Override
                public void requestEmpty(String message, String action) {
                    DialogManager.dimissDialog();
                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage);
                }
            });

        }
    }

    /**
     * A cancelled result returns early for every request code. The camera case ignores data and
     * reads the file that takePicture named as output, the album case passes on the picked URI,
     * and the crop case reads the bitmap from the extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_CANCELED){
            return;
        }
        switch (requestCode){
            case REQUEST_TAKE_PICTURE:
                // Only the path picPath + tempName links this step to takePicture; changing either
                // name breaks the hand-off.
                File temp=FileUtils.getFile(picPath+tempName);
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUEST_SELECT_ALBUM:
                if(data!=null){
                    startPhotoZoom(data.getData());
                }
                break;
            case REQUEST_CUTTING:
                if(data!=null){
                    setPic2View(data);
                }
                break;
        }
    }

    /**
     * Shows a chooser dialog that cannot be closed by touching outside it, so only its three
     * options close it. Camera and album each start their activity before dismissing.
     */
    public void changeStorePicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
                dialog.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromAlbum();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 从相册中选择照片
     */
    private void selectFromAlbum() {
        // Asks for an image from external media; the returned URI arrives as REQUEST_SELECT_ALBUM
        // and goes to startPhotoZoom.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);

    }

    /**
     * 拍照
     */
    private void takePicture() {
        // The directory must exist before the camera app can write the output file into it.
        FileUtils.creatDirection(picPath);
        FileUtils.getFile(picPath+tempName);
        LoggerUtils.e("tempName:"+tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.sdCardPath+picPath, tempName)));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    //放大（裁剪）照片
    public void startPhotoZoom(Uri uri) {
        // Requests a square crop (aspect 1:1) scaled to 200×200. Because return-data is true, the
        // cropped Bitmap comes back in the "data" extra that setPic2View reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, REQUEST_CUTTING);
    }
    //设置图片到显示组件中
    private void setPic2View(Intent data) {
        // Both data and its extras are checked, because a crop result can come back without a
        // bitmap bundle.
        if(null != data ){
            Bundle extras=data.getExtras();
            if(null != extras){
                Bitmap photo=(Bitmap) extras.getParcelable("data");
                image_storePicture.setImageBitmap(photo);
                // The file must be saved before the upload, because uploadAvatar reads its bytes
                // from this file and not from the bitmap; a failed save uploads nothing.
                if (saveAvatar2File(photo)) {
                    uploadAvatar(photo);
                }
            }
        }
    }
    //上传我们的图片到服务器
    private void uploadAvatar(Bitmap photo) {
        // The upload bytes come from the saved PNG file, not from the photo parameter, so this
        // depends on saveAvatar2File having written that file first.
        byte[] imageBytes=FileUtils.getByteArrayFromFile(FileUtils.getFile(picPath+tempName).getAbsolutePath());
        AvatarBean avatarBean=new AvatarBean();

        avatarBean.set_t(mToken);//对注册登录传过来的Token进行设值
        avatarBean.setImage(imageBytes);

        // The request takes MainActivity.instance as its context instead of this activity.
        HttpCommonUtils.httpPut(MainActivity.instance, "shop/editavatar?_s=1", avatarBean, "上传头像", new HttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                // UserInfoDao parses the response string into StoreAvatarInfo. Its URL becomes the
                // avatar that doneRegister sends and is also kept under user_avatar in
                // preferences.
                String result=(String)obj;
                UserInfoDao infoDao=new UserInfoDao();
                StoreAvatarInfo storeAvatarInfo=infoDao.getStoreAvatar(result);
                String avatarUrl=storeAvatarInfo.getUrl();
                avatar=avatarUrl;
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("user_avatar",avatarUrl);
                editor.commit();
            }

            @Override
            public void requestEmpty(String message, String action) {

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                // On failure only a toast appears, and avatar keeps its previous value, which is
                // "" if no earlier upload worked.
                showToast(failedMessage);
            }
        });
    }

    //保存图片到文件中，保存成功返回 true
    private boolean saveAvatar2File(Bitmap photo) {
        // Writes the bitmap as PNG over picPath + tempName, first creating the directory. PNG is
        // lossless, so the quality value 100 has no effect. An IOException shows a toast and
        // returns false, which stops the upload in setPic2View.
        FileUtils.creatDirection(picPath);
        File imageFile=FileUtils.getFile(picPath + tempName);
        try {
            FileOutputStream fOut=new FileOutputStream(imageFile);
            photo.compress(Bitmap.CompressFormat.PNG,100,fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            showToast("头像保存失败");
            return false;
        }
    }
}
