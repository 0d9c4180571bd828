/*
 * Client proxy for CurrentVertxRequest. Each method fetches the bean's current instance through
 * ClientProxies.getDelegate and forwards the call to it, so one proxy object serves whatever
 * instance is current. Its constructor taking InjectableBean is the one GenericBean looks for.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ClientProxies;
import io.vertx.ext.web.RoutingContext;

public class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest implements ClientProxy {
  private final InjectableBean bean;

  public CurrentVertxRequest_ClientProxy(InjectableBean bean) {
    this.bean = bean;
  }

  /**
   * Looked up again on every call and never cached.
   */
  private CurrentVertxRequest delegate() {
    return (CurrentVertxRequest) ClientProxies.getDelegate(bean);
  }

  @Override
  public Object arc_contextualInstance() {
    return delegate();
  }

  @Override
  public InjectableBean arc_bean() {
    return bean;
  }

  @Override
  public RoutingContext getCurrent() {
    return delegate().getCurrent();
  }

  @Override
  public CurrentVertxRequest setCurrent(RoutingContext current) {
    return delegate().setCurrent(current);
  }

  @Override
  public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
    return delegate().setCurrent(current, otherHttpContextObject);
  }

  @Override
  public Object getOtherHttpContextObject() {
    return delegate().getOtherHttpContextObject();
  }

  @Override
  public void setOtherHttpContextObject(Object otherHttpContextObject) {
    delegate().setOtherHttpContextObject(otherHttpContextObject);
  }
}
