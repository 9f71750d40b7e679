// Stand-in for the shop SDK (com.youzan.sdk), which no registry serves: a failed request.
package com.youzan.sdk.http.engine;

public class QueryError {
}
