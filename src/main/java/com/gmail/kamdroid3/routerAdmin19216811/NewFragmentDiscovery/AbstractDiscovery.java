package com.gmail.kamdroid3.routerAdmin19216811.NewFragmentDiscovery;

import android.os.Handler;
import android.os.Looper;

import com.gmail.kamdroid3.routerAdmin19216811.NetworkDiscovery.HostBean;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a range of addresses in the background, hands each live host to the fragment
 * and tells it when the scan is over, finished or cancelled.
 */
public abstract class AbstractDiscovery {

    private final WeakReference<FragmentDiscovery> fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean cancelled = false;
    protected long ip;
    protected long start;
    protected long end;

    AbstractDiscovery(FragmentDiscovery fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    public void setNetwork(long ip, long start, long end) {
        this.ip = ip;
        this.start = start;
        this.end = end;
    }

    public void execute() {
        executor.execute(() -> {
            scan();
            if (!cancelled) finish();
        });
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning) executor.shutdownNow();
        finish();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** probes the addresses from start to end, calling publish for each live host */
    protected abstract void scan();

    protected FragmentDiscovery getFragment() {
        return fragment.get();
    }

    protected void publish(HostBean host) {
        handler.post(() -> {
            FragmentDiscovery discovery = fragment.get();
            if (!cancelled && discovery != null) discovery.addHost(host);
        });
    }

    private void finish() {
        executor.shutdown();
        handler.post(() -> {
            FragmentDiscovery discovery = fragment.get();
            if (discovery != null) discovery.onDiscoveryFinished(discovery.getContext());
        });
    }
}
