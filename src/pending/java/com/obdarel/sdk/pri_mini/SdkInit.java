/*
 * Runs SDK initialisation in stages: an environment check, then device collection with the stored
 * context, then, for selected result codes, a follow-up task on a shared executor bounded by a
 * timeout. The returned InitResult exposes the final code and message of whichever RawResult the
 * steps ended with, along with timing fields written onto it.
 */
package com.obdarel.sdk.pri_mini;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SdkInit {
	public static InitResult initSimple(boolean simple) {
		InitParams params = new InitParams.InitParamsBuilder().simple(simple).build();

		return initialize(params);
	}

	public static InitResult initialize(InitParams params) {
		Map<Integer, String> options = params.map;
		boolean result = params.simple;
		int requestType = params.mode;
		int timeout = params.timeout;
		int v = EnvCheck.check();
		Context ctx = null;
		int tp = 0;

		RawResult collectResult;
		long totalTime;
		long costTime;
		boolean retried;
		// A nonzero check result skips collection entirely and becomes the returned error code.
		if (v == 0) {
			totalTime = System.currentTimeMillis();
			retried = false;
			collectResult = null;

			try {
				synchronized (ContextHolder.class) {
					ctx = ContextHolder.context;
					// The simple flag maps to collection type 1, otherwise 2.
					tp = result ? 1 : 2;
				}

				collectResult = DeviceCollector.collect(ctx, options, tp, requestType);
				costTime = System.currentTimeMillis() - totalTime;
			} catch (Throwable e) {
				if (collectResult != null) {
					collectResult.totalTime = 0L;
					collectResult.costTime = 0L;
					collectResult.retried = retried;
				}
				throw e;
			}

			try {
				final long t = System.currentTimeMillis();

				int code = collectResult.code;
				// Success and these specific error codes continue to the follow-up task, and
				// retried is set when the code is one of the errors. Any other code is returned as
				// collected, with costTime 0 and retried false.
				if (code == 0 || code == -10004 || code == -10012 || code == -10011 ||
						code == -22056 || code == -42056 || code == -10015) {
					long costTime_in;
					if (code != 0) {
						retried = true;
					}

					InitTaskFactory.InitTask t_p = new InitTaskFactory.InitTask(options, result, collectResult);
					FutureTask<RawResult> task = new FutureTask(t_p);
					ExecutorHolder.executor.submit(task);
					// A timeout of 0 or less means 10000 ms; exceeding the wait gives code -10023,
					// and any other failure gives -10015.
					long state = timeout > 0 ? (long)timeout : 10000L;

					try {
						collectResult = (RawResult)task.get(state, TimeUnit.MILLISECONDS);
					} catch (TimeoutException e) {
						collectResult = new RawResult(-10023);
					} catch (Throwable e) {
						collectResult = new RawResult(-10015);
					}

					{
						costTime_in = System.currentTimeMillis() - t;
						if (collectResult != null) {
							// totalTime receives the collection duration and costTime the
							// follow-up duration.
							collectResult.totalTime = costTime;
							collectResult.costTime = costTime_in;
							collectResult.retried = retried;
						}
					}
				} else {
					collectResult.totalTime = costTime;
					collectResult.costTime = 0L;
					collectResult.retried = false;
				}
			} catch (Throwable e) {
				if (collectResult != null) {
					collectResult.totalTime = costTime;
					collectResult.costTime = 0L;
					collectResult.retried = retried;
				}
				throw e;
			}
		} else {
			Log.i("TuringDebug", "init error : " + v);
			collectResult = new RawResult(v);
		}

		final RawResult finalResult;
		finalResult = collectResult;

		InitResult final_result = new InitResult() {
			@Override
			public String getMessage() {
				return finalResult.message;
			}

			@Override
			public long getErrorCode() {
				return (long)finalResult.code;
			}
		};

		return final_result;
	}

}
