package c.d.b.m;

/**
 * The user-agent: the registered library versions joined as "name/version" pairs.
 */
public interface h {
  String a();
}
