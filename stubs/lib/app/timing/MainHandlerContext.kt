// The handler context of AsyncMainHandler is the same one as p2.c_2.
package app.timing

typealias MainHandlerContext = p2.c_2
