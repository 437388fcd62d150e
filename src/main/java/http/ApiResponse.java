package http;

/** The answer of an ApiRequest: HTTP status, body text and the result its handler made of it. */
public final class ApiResponse {
    public final int status;
    public final String body;
    public final Object result;

    public ApiResponse(int status, String body, Object result) {
        this.status = status;
        this.body = body;
        this.result = result;
    }

    public boolean isSuccessful() {
        return status / 100 == 2;
    }

    public boolean isServerError() {
        return status / 100 == 5;
    }

    public boolean isRateLimited() {
        return status == 429;
    }

    @Override
    public String toString() {
        return "ApiResponse{status=" + status + ", body=" + body + ", result=" + result + "}";
    }
}
