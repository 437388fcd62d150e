package channel;

import com.urbanairship.http.RequestException;

import java.util.List;

import http.ApiResponse;

/** Sends a batch of attribute updates for a channel. */
public interface AttributeApi {
    ApiResponse update(String channelId, List updates) throws RequestException;
}
