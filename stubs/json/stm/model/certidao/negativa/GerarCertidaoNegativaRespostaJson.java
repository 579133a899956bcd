package json.stm.model.certidao.negativa;

import json.stm.model.certidao.GerarCertidaoRespostaJson;

/**
 * Substituto da biblioteca da empresa: resposta do pedido da Certidão Negativa.
 */
public class GerarCertidaoNegativaRespostaJson extends GerarCertidaoRespostaJson {
}
