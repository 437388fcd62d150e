// Stand-in for the push SDK's tag-group API client (not served by the registry), merged into
// app.sync.StateHolder's tag variant (kind 22); written from that one caller: it sends one tag
// group update of a channel and hands back the server's answer.
package app.dispatch;

import com.urbanairship.http.RequestException;

import channel.TagGroup;
import http.ApiResponse;

public interface TagGroupClient {
    ApiResponse update(String channelId, TagGroup group) throws RequestException;
}
