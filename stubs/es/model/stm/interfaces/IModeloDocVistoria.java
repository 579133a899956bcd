package es.model.stm.interfaces;

import es.model.sgpm.model.PessoaModel;

import java.util.Date;

/**
 * Substituto da biblioteca da empresa: os dados de uma licença de vistoria.
 */
public interface IModeloDocVistoria {

	String getNrVistoria();

	String getNrVigilanciaSanitaria();

	PessoaModel getPessoa();

	Date getDtVistoria();

	Date getDtValidadeVistoria();
}
