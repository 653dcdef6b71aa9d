/*
 * Sends the app's requests to the server and hands each outcome to a HttpDoneListener, either as a
 * data string or as a failure code and message, tagged with the caller's action label. Form posts
 * and msgpack puts go through one shared asynchronous client. Their bodies are built by calling
 * the getters of a request object through reflection. The reply is read into a BaseEntity whose
 * flag picks success (0) or failure (1). The two file uploads instead use a fresh blocking client
 * per call, parse the JSON themselves and shut that client down afterwards.
 */
package com.obveren.woshushop.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obveren.woshushop.bean.result.BaseEntity;
import com.obveren.woshushop.utils.listener.HttpDoneListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;

public class HttpCommonUtils {
	// 服务器地址，可用系统属性 woshushop.base_url 指向别的服务器（例如本机的测试服务器）
	public static final String BASE_URL = System.getProperty("woshushop.base_url", "http://api.example/shop/");

	/**
	 * Created once in the static block and used by every httpPost, httpPut and httpPut2 call, so
	 * its timeouts and cookie context apply to all of them.
	 */
	private static AsyncHttpClient httpClient;

	/**
	 * Set by httpPost to the application context rather than the caller's own context.
	 */
	private static Context mContext;

	/**
	 * Generic message given to listeners when the reply can't be read or a reflective call fails.
	 */
	private static final String FAILED = "网络不给力，请稍后再试";

	/**
	 * 静态的代码块，只执行一次，只会给httpClient对象初始化一次
	 * */
	static {
		httpClient = new AsyncHttpClient() {
			// 每个请求用自己的上下文（共用cookie），同时发出的请求才不会读到别的请求已释放的连接
			@Override
			protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
					Context context) {
				// A BasicHttpContext built on the shared one has its own attribute map but falls
				// back to the parent for lookups, so cookies kept in the shared context still
				// reach every request.
				return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
						responseHandler, context);
			}
		};
		// Both values are milliseconds: 10 s from setTimeout, then a 15 s connect timeout set
		// after it.
		httpClient.setTimeout(10000);
		httpClient.setConnectTimeout(15000);

	}

	/**
	 * httpPost，用来进行post方式的请求与数据传输，与后台进行交互
	 * */
	@SuppressWarnings("unchecked")
	public static void httpPost(Context _context, String _subUrl, Object _object, final String _action, final HttpDoneListener listener) {
		mContext = _context.getApplicationContext();
		final Class _aClazz = BaseEntity.class;
		String requestUrl = BASE_URL + _subUrl;
		// Each getter of the request object becomes one string form field; see getParams.
		RequestParams params = getParams(_object);
		httpClient.post(_context, requestUrl, params, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// A transport or HTTP error reports code -1 with the action prefixed to the
				// exception text, e.g. action "登录" and a timeout give "登录：" followed by the
				// exception message.
				listener.requestFailed(-1, _action + "：" + throwable.getMessage(), _action);
				LoggerUtils.e(responseString);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					// 输出返回的字符串
					LoggerUtils.e(_action + "返回字符串为:" + responseString);
					LoggerUtils.json(responseString);
					// 将返回的值存入已经封装好的基本实体中
					BaseEntity result = getBaseData(responseString);
					// A null result means the body was not a JSON object. Flag 0 passes the data
					// string on, and flag 1 passes the server's msg with code -9.
					if (result != null) {
						// BaseEntity's getters are reached by reflection, and each catch below
						// turns a lookup or call failure into the generic -9 failure.
						Method flagMethod = _aClazz.getMethod("getFlag");
						int code = (Integer) (flagMethod.invoke(result));
						if (code == 0) {
							Method dataMethod = _aClazz.getMethod("getData");
							String data = (String) dataMethod.invoke(result);
							listener.requestSuccess(data, _action);
						} else if (code == 1) {
							Method messageMethod = _aClazz.getMethod("getMessage");
							String message = (String) messageMethod.invoke(result);
							listener.requestFailed(-9, message, _action);
						}
					} else {
						listener.requestFailed(-9, FAILED, _action);
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
					listener.requestFailed(-9, FAILED, _action);
					LoggerUtils.e("NO Such Method Exception");
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					listener.requestFailed(-9, FAILED, _action);
					LoggerUtils.e("Illegal Access Exception");
				} catch (InvocationTargetException e) {
					e.printStackTrace();
					listener.requestFailed(-9, FAILED, _action);
					LoggerUtils.e("Invocation Target Exception");
				}
			}

		});
	}

	// 头像上传
	public static void uploadAvatar(String token, String imagePath, String url, HttpDoneListener listener) {
		// Runs on the calling thread and blocks until the server replies. The url is used exactly
		// as given, without BASE_URL.
		String result = null;
		HttpClient httpClient = new DefaultHttpClient();
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			// The token is sent in UTF-8 as form field "_t", next to the file part "image".
			StringBody body = new StringBody(token, Charset.forName("UTF-8"));
			multipartEntity.addPart("_t", body);
			FileBody image = new FileBody(new File(imagePath));
			multipartEntity.addPart("image", image);
			// 以表单形式提交用户的头像图片
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(multipartEntity);
			// Blocking call. An IOException here or while reading the body reports code 1, and the
			// finally block still shuts the client down.
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			result = EntityUtils.toString(httpEntity, "UTF-8");
			LoggerUtils.e("上传头像时返回的字符串：" + result);
			LoggerUtils.json(result);
		} catch (IOException e) {
			e.printStackTrace();
			listener.requestFailed(1, "数据异常", "头像");
			return;
		} finally {
			// 每次上传用完都关闭这个客户端的连接
			httpClient.getConnectionManager().shutdown();
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if (jsonObject == null) {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.requestFailed(1, "数据异常", "头像");
			return;
		}
		// optInt turns a missing flag into 0, so any reply without flag 1 counts as success and
		// passes on "data", which is an empty string when that key is absent.
		int flag = jsonObject.optInt("flag");
		if (flag == 1) {
			listener.requestFailed(1, jsonObject.optString("msg"), "头像");
			return;
		}
		String resultValue = jsonObject.optString("data");
		listener.requestSuccess(resultValue, "头像");
	}

	// 语音上传
	public static void httpPostForAudio(String token, String audioPath, String url, HttpDoneListener listener) {
		// Unlike uploadAvatar, this url is relative and is appended to BASE_URL.
		String requestUrl = BASE_URL + url;
		String result = null;
		HttpClient httpClient = new DefaultHttpClient();
		MultipartEntity multipartEntity = new MultipartEntity();
		try {
			StringBody body = new StringBody(token, Charset.forName("UTF-8"));
			multipartEntity.addPart("_t", body);
			// The file part is labelled with the MIME type audio/mpeg, whatever the file's actual
			// format.
			FileBody audio = new FileBody(new File(audioPath), "audio/mpeg");
			multipartEntity.addPart("audio", audio);
			// 以表单形式提交用户的语音文件
			HttpPost httpPost = new HttpPost(requestUrl);
			httpPost.setEntity(multipartEntity);
			HttpResponse response = httpClient.execute(httpPost);

			HttpEntity httpEntity = response.getEntity();
			result = EntityUtils.toString(httpEntity, "UTF-8");
			LoggerUtils.e("上传语音时返回的字符串：" + result);
			LoggerUtils.json(result);
		} catch (IOException e) {
			e.printStackTrace();
			listener.requestFailed(1, "数据异常", "上传语音");
			return;
		} finally {
			// 每次上传用完都关闭这个客户端的连接
			httpClient.getConnectionManager().shutdown();
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if (jsonObject == null) {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			listener.requestFailed(1, "数据异常", "上传语音");
			return;
		}
		int flag = jsonObject.optInt("flag");
		if (flag == 1) {
			listener.requestFailed(1, jsonObject.optString("msg"), "上传语音");
			return;
		}
		String resultValue = jsonObject.optString("data");
		listener.requestSuccess(resultValue, "上传语音");
	}

	/**
	 * PUTs the object as a msgpack map and decodes the msgpack reply. The text form of the decoded
	 * value is then read as JSON in the same way as httpPost. Flag 1 and transport errors report
	 * -1; reflection and I/O errors report -9. Exceptions thrown while building the request are
	 * only printed.
	 */
	public static void httpPut(Context context, String subUrl, Object obj, final String action,
			final HttpDoneListener listener) {
		try {
			final Class cls = BaseEntity.class;
			String requestUrl = BASE_URL + subUrl;
			ByteArrayEntity arrayEntity = getMessagePackParams(obj);
			String contentType = "application/x-msgpack";
			httpClient.put(context, requestUrl, arrayEntity, contentType, new AsyncHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						LoggerUtils.e(action + "返回的二进制数据为:" + responseBody.toString());
						MessagePack msgpack = new MessagePack();
						// The decoded value's text form is what getBaseData parses, so the reply
						// must render as a JSON object for the flag to be read.
						String resultValue = msgpack.read(responseBody).toString();
						LoggerUtils.d(action, "转换后的数据为" + resultValue.toString());
						LoggerUtils.out(resultValue);
						LoggerUtils.json(resultValue);
						BaseEntity result = getBaseData(resultValue);
						if (result != null) {
							Method codeM = cls.getMethod("getFlag");
							int code = (Integer) codeM.invoke(result);
							if (code == 0) {
								Method dataMethod = cls.getMethod("getData");
								String data = (String) dataMethod.invoke(result);
								LoggerUtils.e("data:" + data);
								listener.requestSuccess(data, action);
							} else if (code == 1) {
								Method msgM = cls.getMethod("getMessage");
								String msg = (String) msgM.invoke(result);
								listener.requestFailed(-1, msg, action);
							}
						} else {
							listener.requestFailed(-1, "网络不给力，请稍后再试", action);
						}
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("NO Such Method Exception");
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("Illegal Access Exception");
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("Invocation Target Exception");
					} catch (IOException e) {
						e.fillInStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("IOException");
					}

				}

				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					error.printStackTrace();

					// Both branches give listeners the same message. The HTTP status is only
					// written to the log.
					if (error instanceof HttpResponseException) {
						HttpResponseException ex = (HttpResponseException) error;

						int status = ex.getStatusCode();

						listener.requestFailed(-1, "网络不给力，请稍后再试", action);

						LoggerUtils.e("-1,服务器连接失败（" + status + "）" + action);

					} else {

						listener.requestFailed(-1, "网络不给力，请稍后再试", action);
					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as httpPut, except that one fragment of text is stripped from the decoded reply
	 * before it is parsed, and the reply is not pretty-printed as JSON.
	 */
	public static void httpPut2(Context context, String subUrl, Object obj, final String action,
			final HttpDoneListener listener) {
		try {
			final Class cls = BaseEntity.class;
			String requestUrl = BASE_URL + subUrl;
			ByteArrayEntity arrayEntity = getMessagePackParams(obj);
			String contentType = "application/x-msgpack";
			httpClient.put(context, requestUrl, arrayEntity, contentType, new AsyncHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						LoggerUtils.e(action + "返回的二进制数据为:" + responseBody.toString());
						MessagePack msgpack = new MessagePack();

						String resultValue = msgpack.read(responseBody).toString();
						// Every occurrence of that exact text, trailing comma included, is removed
						// before getBaseData parses the string.
						resultValue = resultValue.replace("null:\"stdClass\",", "");

						LoggerUtils.d(action, "转换后的数据为" + resultValue.toString());
						LoggerUtils.out(resultValue);
						BaseEntity result = getBaseData(resultValue);
						if (result != null) {
							Method codeM = cls.getMethod("getFlag");
							int code = (Integer) codeM.invoke(result);
							if (code == 0) {
								Method dataMethod = cls.getMethod("getData");
								String data = (String) dataMethod.invoke(result);
								LoggerUtils.e("data:" + data);
								listener.requestSuccess(data, action);
							} else if (code == 1) {
								Method msgM = cls.getMethod("getMessage");
								String msg = (String) msgM.invoke(result);
								listener.requestFailed(-1, msg, action);
							}
						} else {
							listener.requestFailed(-1, "网络不给力，请稍后再试", action);
						}
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("NO Such Method Exception");
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("Illegal Access Exception");
					} catch (IllegalAccessException e) {
						e.printStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("Invocation Target Exception");
					} catch (IOException e) {
						e.fillInStackTrace();
						listener.requestFailed(-9, FAILED, action);
						LoggerUtils.e("IOException");
					}

				}

				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

					error.printStackTrace();

					if (error instanceof HttpResponseException) {
						HttpResponseException ex = (HttpResponseException) error;

						int status = ex.getStatusCode();

						listener.requestFailed(-1, "网络不给力，请稍后再试", action);

						LoggerUtils.e("-1,服务器连接失败（" + status + "）" + action);

					} else {
						listener.requestFailed(-1, "网络不给力，请稍后再试", action);
					}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回最基本的json数据，flag，message，data
	 * */
	private static BaseEntity getBaseData(String jsonString) {
		// The opt getters turn missing keys into 0 or "" rather than errors, so only text that
		// isn't a JSON object yields null. For example, {"flag":1} gives flag 1, message "" and
		// data "".
		BaseEntity entity = new BaseEntity();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			entity.setFlag(jsonObject.optInt("flag"));
			entity.setMessage(jsonObject.optString("msg"));
			entity.setData(jsonObject.optString("data"));
		} catch (JSONException e) {
			e.printStackTrace();
			LoggerUtils.e("返回的错误数据：" + jsonString);
			entity = null;
		}

		return entity;
	}

	/**
	 * 从所有的参数中获取参数，并进行转换结果按照[字段名：字段值]存储
	 * */
	private static ByteArrayEntity getMessagePackParams(Object _obj) {
		// Only fields declared on the object's own class are read, each through a public getter
		// named "get" plus the capitalised field name, e.g. userName through getUserName. Values
		// are kept by type, matched on the type's simple name, and other types are only logged. An
		// exception ends the loop, but the entries gathered so far are still packed into one
		// msgpack map.
		Map params = new HashMap();
		String name; // 属性名称
		String initStr; // 属性首字母
		String afterStr; // 属性后缀
		Field[] fields = _obj.getClass().getDeclaredFields(); // 所有属性
		try {
			for (Field f : fields) {
				name = f.getName(); // 属性名称
				initStr = name.substring(0, 1).toUpperCase(); // 属性首字母
				afterStr = name.substring(1); // 属性后缀
				// 获取类的方法（请求类也可能是Activity里的非public内部类）
				Method m;
				try {
					m = _obj.getClass().getMethod("get" + initStr + afterStr);
				} catch (NoSuchMethodException e) {
					continue; // 没有getter的字段（如内部类的this$0）不是参数，跳过它，其余照常
				}
				// setAccessible lets invoke work when the getter is public but its class is not,
				// as with a non-public inner class.
				m.setAccessible(true);
				Class<?> fieldType = f.getType();
				String simpleName = fieldType.getSimpleName();
				// Types are compared by getSimpleName ignoring case, so the order of these
				// branches decides which branch a name matches first.
				if (simpleName.equalsIgnoreCase("byte[]")) {
					byte[] byteValue = (byte[]) (m.invoke(_obj));
					params.put(name, byteValue);
				} else if (simpleName.equalsIgnoreCase("String")) {
					String value = (String) (m.invoke(_obj));
					params.put(name, value);
					LoggerUtils.e("name:" + name + ",value:" + value);
				} else if (simpleName.equalsIgnoreCase("int")) {
					int value = (Integer) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("double")) {
					double value = (Double) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("boolean")) {
					boolean value = (Boolean) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("long")) {
					long value = (Long) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("short")) {
					short value = (Short) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("float")) {
					float value = (Float) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("char")) {
					char value = (Character) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("File")) {
					File value = (File) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("List")) {
					List value = (List) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("Map")) {
					Map value = (Map) m.invoke(_obj);
					params.put(name, value);
				} else if (simpleName.equalsIgnoreCase("Double")) {
					Double value = (Double) m.invoke(_obj);
					params.put(name, value);
				} else {
					LoggerUtils.e("未处理的类型：" + simpleName);
				}
			}
		} catch (Exception e) {
			// Any failure while reading getters lands here and stops the loop, leaving the map
			// with only the fields read before it.
			e.fillInStackTrace();
		}
		MessagePack msgPack = new MessagePack();
		byte[] outbytes = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Packer packer = msgPack.createPacker(out);
		try {
			// The whole map is packed in one write, and the byte array is taken only after that
			// write succeeds.
			packer.write(params);
			outbytes = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new ByteArrayEntity(outbytes);
	}

	/**
	 * Reads getters the same way as getMessagePackParams, but every value becomes a string form
	 * field. For example, an int getter returning 5 sends "5", and a String getter returning null
	 * puts null.
	 */
	private static RequestParams getParams(Object _obj) {
		RequestParams params = new RequestParams();
		String name; // 属性名称
		String initStr; // 属性首字母
		String afterStr; // 属性后缀
		Field[] fields = _obj.getClass().getDeclaredFields(); // 所有属性

		try {
			for (Field f : fields) {
				name = f.getName(); // 属性名称
				initStr = name.substring(0, 1).toUpperCase(); // 属性首字母
				afterStr = name.substring(1); // 属性后缀
				// 获取类的方法
				Method m;
				try {
					m = _obj.getClass().getMethod("get" + initStr + afterStr);
				} catch (NoSuchMethodException e) {
					continue; // 没有getter的字段（如内部类的this$0）不是参数，跳过它，其余照常
				}

				String value = "";
				try {
					// The cast fails for any getter that doesn't return a String, and the catch
					// then calls that getter a second time to get its text.
					value = (String) (m.invoke(_obj));
				} catch (ClassCastException e) {
					// int、long、boolean等字段按其文字值发送
					value = String.valueOf(m.invoke(_obj));
				}
				params.put(name, value);
			}
		} catch (Exception e) {
			e.fillInStackTrace();
		}
		return params;
	}

	/**
	 * encode URL
	 * */
	public static String urlencode(String token) {
		// Encodes for a URL query in UTF-8, so "a b" becomes "a+b". The result stays null only if
		// the encoding is unsupported.
		String _t = null;
		try {
			_t = URLEncoder.encode(token, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return _t;

	}

}
